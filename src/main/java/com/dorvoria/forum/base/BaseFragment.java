package com.dorvoria.forum.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dorvoria.forum.wedgit.LoadingView;

/**
 * Base of the app's fragments: the view of getLayoutID(), laid under a LoadingView for its loading,
 * failure and empty states, unless handleState is false (the fragment shows its state itself).
 */
public abstract class BaseFragment extends Fragment {

    public boolean handleState = true;
    public LoadingView mLoadingView;

    public abstract int getLayoutID();

    public View createBindingView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutID(), container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createBindingView(inflater, container);
        if (!handleState) {
            return view;
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(view);
        mLoadingView = new LoadingView(inflater.getContext());
        root.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }
}
