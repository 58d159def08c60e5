package com.valvoza.shop.webcore.core.uicontroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import web.shell.core.kit.base.util.UiUtils;

/**
 * The default top progress bar: a line in the indicator colour as wide as the page's progress,
 * shown while the page loads and hidden when it has finished or is reset.
 */
public class WebProgressIndicatorView extends BaseIndicatorView {

    public final Paint paint = new Paint();
    public int progress;

    public WebProgressIndicatorView(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setColor(Color.BLUE);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setIndicatorColor(String color) {
        setIndicatorColor(Color.parseColor(color));
    }

    @Override
    public FrameLayout.LayoutParams getIndicatorLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UiUtils.dp2px(getContext(), 3));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // as wide as the frame, whatever the width asked for
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }

    @Override
    public void onStart() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void setProgress(int newProgress) {
        progress = Math.min(Math.max(newProgress, 0), 100);
        setVisibility(View.VISIBLE);
        invalidate();
    }

    @Override
    public void onFinish() {
        progress = 100;
        setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        progress = 0;
        setVisibility(View.GONE);
    }
}
