package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.PlainAdView;

/**
 * Stand-in for the GDT ads SDK's native ad view (com.qq.e): a plain ad view with a close mark; a
 * tap is a click.
 */
public class NativeExpressADView extends PlainAdView {

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        close.setVisibility(VISIBLE);
        setOnClickListener(v -> listener.onADClicked(this));
        close.setOnClickListener(v -> listener.onADClosed(this));
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    /** The stand-in holds nothing. */
    public void destroy() {
    }
}
