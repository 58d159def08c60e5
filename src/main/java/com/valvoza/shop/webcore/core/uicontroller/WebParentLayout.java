/*
 * Holds a page's web view plus optional error and load overlays; a WebUiController, when given,
 * attaches to the frame. Setters choose a ready view or a layout resource for each overlay, and
 * the create methods must run after them, since they read those fields to build and add the
 * overlays.
 */
package com.valvoza.shop.webcore.core.uicontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvoza.shop.webcore.R;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

import web.ui.WebUiController;

/**
 * The page frame: the web view, then the error page and the load page over it (hidden until
 * shown). A tap on the error page (or on its retry view) hides it and reloads the page.
 */
public class WebParentLayout extends FrameLayout {

    public ICustomWebView webView;
    public View errorView;
    public int errorLayoutRes;
    public int errorRetryId;
    public View loadView;
    public int loadLayoutRes;

    public WebParentLayout(Context context) {
        super(context);
    }

    /**
     * A null controller leaves the frame with no controller attached.
     */
    public void bindController(WebUiController controller) {
        if (controller != null) {
            controller.attach(this);
        }
    }

    public void bindWebView(ICustomWebView webView) {
        this.webView = webView;
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    public void setErrorLayoutRes(int errorLayoutRes, int errorRetryId) {
        this.errorLayoutRes = errorLayoutRes;
        this.errorRetryId = errorRetryId;
    }

    /**
     * A view set beforehand wins over the layout resource; with neither, a white, centred TextView
     * showing web_error is built. Call once per frame, since the view is added here.
     */
    public void createErrorLayout() {
        if (errorView == null && errorLayoutRes != 0) {
            errorView = LayoutInflater.from(getContext()).inflate(errorLayoutRes, this, false);
        } else if (errorView == null) {
            TextView text = new TextView(getContext());
            text.setText(R.string.web_error);
            text.setGravity(Gravity.CENTER);
            text.setBackgroundColor(Color.WHITE);
            errorView = text;
        }
        // The click goes to the retry view when its id is set and found inside the error view,
        // else to the whole error view.
        View retry = errorRetryId != 0 ? errorView.findViewById(errorRetryId) : null;
        (retry != null ? retry : errorView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view is hidden before the reload; with no web view bound, the tap only
                // hides it.
                hideErrorLayout();
                if (webView != null) {
                    webView.reload();
                }
            }
        });
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showErrorLayout() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void hideErrorLayout() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void setLoadView(View loadView) {
        this.loadView = loadView;
    }

    public void setLoadLayoutRes(int loadLayoutRes) {
        this.loadLayoutRes = loadLayoutRes;
    }

    /**
     * As with the error view, a set view wins over the resource; with neither, nothing is added,
     * and whichever overlay is added later draws on top.
     */
    public void createLoadLayout() {
        if (loadView == null && loadLayoutRes != 0) {
            loadView = LayoutInflater.from(getContext()).inflate(loadLayoutRes, this, false);
        }
        if (loadView != null) {
            addView(loadView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void hideLoadLayout() {
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
        }
    }
}
