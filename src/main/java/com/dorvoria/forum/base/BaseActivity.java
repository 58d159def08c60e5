package com.dorvoria.forum.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dorvoria.forum.MainTabActivity;
import com.dorvoria.forum.wedgit.LoadingView;

import java.util.HashMap;

/**
 * Base of every screen. onCreate calls the hooks in this order: configureBase (flags, before any
 * content), initExtras, onRestoreState (when there is a saved state), onCreateContent and init (the
 * content), initPresenter, onPrepare, onInitFinished; onDestroy calls onPreDestroyCleanup. The
 * content set with setContentView lies under a LoadingView, which stays hidden until a screen shows
 * one of its states, unless setIsShowLoadingView(false).
 */
public class BaseActivity extends AppCompatActivity {

    public Context context;
    public Context mContext;
    public LoadingView loadingView;
    public LoadingView mLoadingView;

    private boolean transparencyBar = true;
    private boolean showLoadingView = true;
    private HashMap<Integer, View> findViewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = mContext = this;
        configureBase();
        if (transparencyBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (showLoadingView) {
            loadingView = mLoadingView = new LoadingView(this);
        }
        initExtras();
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
        onCreateContent(savedInstanceState);
        init(savedInstanceState);
        initPresenter();
        onPrepare();
        onInitFinished();
    }

    @Override
    protected void onDestroy() {
        onPreDestroyCleanup();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        if (loadingView == null) {
            super.setContentView(layoutResID);
            return;
        }
        FrameLayout root = new FrameLayout(this);
        LayoutInflater.from(this).inflate(layoutResID, root, true);
        setContentView(root);
    }

    @Override
    public void setContentView(View view) {
        if (loadingView != null && loadingView.getParent() == null) {
            FrameLayout root = view instanceof FrameLayout ? (FrameLayout) view : wrap(view);
            root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    placeLoadingViewBelowToolbar((ViewGroup) v);
                }
            });
            view = root;
        }
        super.setContentView(view);
    }

    /** The loading view covers the content below the screen's toolbar, so that its back stays in reach. */
    private void placeLoadingViewBelowToolbar(ViewGroup root) {
        View toolbar = findToolbar(root);
        int top = 0;
        if (toolbar != null) {
            for (View v = toolbar; v != root; v = (View) v.getParent()) {
                top += v.getTop();
            }
            top += toolbar.getHeight();
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
        if (params.topMargin != top) {
            params.topMargin = top;
            loadingView.post(new Runnable() {
                @Override
                public void run() {
                    loadingView.setLayoutParams(params);
                }
            });
        }
    }

    private View findToolbar(View view) {
        if (view instanceof Toolbar) {
            return view;
        }
        if (view instanceof ViewGroup && view != loadingView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findToolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private FrameLayout wrap(View view) {
        FrameLayout root = new FrameLayout(this);
        root.addView(view);
        return root;
    }

    /** Flags to set before the content is built. */
    protected void configureBase() {
    }

    protected void initExtras() {
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    protected void onCreateContent(Bundle savedInstanceState) {
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void initPresenter() {
    }

    protected void onPrepare() {
    }

    protected void onInitFinished() {
    }

    protected void onPreDestroyCleanup() {
    }

    public void setTransparencyBar(boolean transparencyBar) {
        this.transparencyBar = transparencyBar;
    }

    /** Screen-size adaptation (AndroidAutoSize) is not part of this host: layouts keep their own sizes. */
    public void setUseAutoSize(boolean useAutoSize) {
    }

    public void setIsShowLoadingView(boolean showLoadingView) {
        this.showLoadingView = showLoadingView;
    }

    /** Back by a swipe from the edge: this host has no such gesture, so back stays the back key. */
    public void setSlideBack() {
    }

    /** As setSlideBack, for a screen whose back goes to the main screen (its onBackPressed does that). */
    public void setSlidrCanBackIsGoMain(boolean goToMain, int rootLayoutId) {
    }

    /** The app's title style: bold, one line. */
    public void setUniversalTitle(TextView title) {
        if (title != null) {
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setSingleLine(true);
        }
    }

    public void initToolbar(Toolbar toolbar, String title, final boolean goToMain) {
        toolbar.setContentInsetsAbsolute(0, 0);
        setToolbarTitle(toolbar, title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goToMain) {
                    backToMain();
                } else {
                    finish();
                }
            }
        });
    }

    public void setToolbarTitle(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
    }

    /** Brings the main screen forward (a new one only when there is none) and closes this one. */
    public void backToMain() {
        startActivity(new Intent(this, MainTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    /** Puts the fragment into the container. */
    public void loadRootFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public View _$_findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }
}
