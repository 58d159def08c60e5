package com.qq.e.comm;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in helper for the GDT ads SDK (com.qq.e), which can't be had here: the plain view that
 * every stand-in ad shows ("广告" on a solid blue, with a close mark), and the SDK's answer to an
 * ad request, with no network: an ad when the app id and the position id are given, else the
 * SDK's parameter error.
 */
public class PlainAdView extends FrameLayout {

    /** The close mark, hidden unless the ad can be closed. */
    public final TextView close;

    public PlainAdView(Context context) {
        super(context);
        setBackgroundColor(0xFF2E6FD8);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setVisibility(GONE);
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    /** The error for a request without an app id or a position id, else null. */
    public static AdError check(String appId, String posId) {
        return TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId) ? new AdError(4001, "参数错误") : null;
    }
}
