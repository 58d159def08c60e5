package com.dorvoria.forum.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvoria.forum.R;

/**
 * A screen's loading, failure and empty states, laid over its content; hidden until one is shown.
 * The boolean of showLoading/showFailed says whether the state covers the content with a plain
 * background (true) or lets it show through (false).
 */
public class LoadingView extends FrameLayout {

    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView textView;
    private OnClickListener onFailedClickListener;
    private boolean failed;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this, true);
        progressBar = findViewById(R.id.pb_loading);
        iconView = findViewById(R.id.iv_loading_icon);
        textView = findViewById(R.id.tv_loading_text);
        setClickable(true);
        setVisibility(GONE);
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cover) {
        show(cover, true, 0, "");
    }

    public void showFailed(int code) {
        showFailed(true, code);
    }

    public void showFailed(boolean cover, int code) {
        show(cover, false, 0, getResources().getString(R.string.loading_failed, code));
        failed = true;
        setOnClickListener(onFailedClickListener);
    }

    /** As showFailed, with the server's ret in place of the transport code. */
    public void showFailedWithRet(boolean cover, int ret) {
        showFailed(cover, ret);
    }

    public void showEmpty(int iconRes, String text, boolean cover) {
        show(cover, false, iconRes, text);
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }

    public void dismissLoading() {
        dismissLoadingView();
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** Called on a tap of the failure state, to retry. */
    public void setOnFailedClickListener(OnClickListener listener) {
        onFailedClickListener = listener;
        if (failed) {
            setOnClickListener(listener);
        }
    }

    private void show(boolean cover, boolean loading, int iconRes, String text) {
        failed = false;
        setOnClickListener(null);
        setBackgroundColor(cover ? Color.WHITE : Color.TRANSPARENT);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        iconView.setVisibility(iconRes != 0 ? VISIBLE : GONE);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        textView.setText(text);
        textView.setVisibility(text.isEmpty() ? GONE : VISIBLE);
        setVisibility(VISIBLE);
        bringToFront();
    }
}
