package com.valvoza.shop.webcore.core.uicontroller;

import android.content.Context;
import android.widget.FrameLayout;

import web.ui.WebProgressCallback;

/**
 * A progress indicator laid over the top of a page frame; the frame adds it with its own layout params.
 */
public abstract class BaseIndicatorView extends FrameLayout implements WebProgressCallback {

    public BaseIndicatorView(Context context) {
        super(context);
    }

    public abstract FrameLayout.LayoutParams getIndicatorLayoutParams();
}
