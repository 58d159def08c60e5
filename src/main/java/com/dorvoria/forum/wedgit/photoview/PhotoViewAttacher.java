/*
 * Draws the image through two matrices: baseMatrix fits the drawable into the view, zoomMatrix
 * holds the user's pinch and drag, and apply shows base followed by zoom. Touch events go first to
 * the scale detector and reach the gesture detector only when no pinch is in progress, so a pinch
 * is not also read as a drag. A change in layout size calls update, which resets both matrices and
 * fits the image again.
 */
package com.dorvoria.forum.wedgit.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Fits an ImageView's drawable into the view; pinching zooms it (1x to 3x), dragging moves the
 * zoomed image, and a long press goes to the listener set here.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private static final float MAX_SCALE = 3f;

    private final ImageView view;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private View.OnLongClickListener longClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        view = imageView;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Keeps scale times factor within 1 to MAX_SCALE. At scale 2.5 with a pinch factor
                // of 1.5, min(1.5, 1.2) gives 1.2, landing at exactly 3. At scale 1 with a factor
                // of 0.8, max(1, 0.8) gives 1, so there is no shrinking below the fitted size.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags move the image only when it is zoomed; at 1x they are consumed and
                // ignored. The distances are the previous position minus the current one, hence
                // the negation.
                if (getScale() > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(view);
                }
            }
        });
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Reads only zoomMatrix's X scale. Uniform postScale keeps X and Y equal, and translations
     * leave it unchanged.
     */
    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the current drawable into the view again, unzoomed; call it when the drawable changes. */
    public void update() {
        baseMatrix.reset();
        zoomMatrix.reset();
        Drawable drawable = view.getDrawable();
        // With no drawable, or before layout gives a width, base stays the identity matrix, and
        // the image is drawn at its own size from the top-left until the next update.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && view.getWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, view.getWidth(), view.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        // Copies base so postConcat leaves the stored base unchanged. Applying zoom after base
        // puts zoom in view coordinates, matching the touch focus points.
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        view.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true consumes every touch, so the view's own touch and click handling never
        // sees these events. Long press reaches only the listener set here.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of size fits the image again; a move at the same size keeps the current
        // zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
