/*
 * A fluent builder that inflates a layout, wires click listeners and image- or video-specific
 * labels into it, and then creates a PickerDialog with the chosen gravity and theme. setLayout
 * must come before any call that looks up views, because they all read contentView.
 */
package file.picker;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public class PickerDialogBuilder {
    public Context context;
    public View contentView;
    /**
     * Caches findView results by view id. The cache is keyed only by id and setLayout does not
     * clear it, so a builder should inflate a single layout.
     */
    public final SparseArray<View> viewCache;
    public int gravity = Gravity.CENTER;

    /**
     * -1 means no theme, and build then uses the Dialog constructor without one.
     */
    public int theme = -1;

    public PickerDialogBuilder(Context context) {
        this.context = context;
        viewCache = new SparseArray<>();
    }


    public PickerDialogBuilder setLayout(@LayoutRes int id) {
        // Inflated without a parent, so the root's layout params are dropped; the dialog sets its
        // own window size.
        contentView = LayoutInflater.from(context).inflate(id, null, false);
        return this;
    }

    public PickerDialogBuilder setClickListener(@IdRes int id, View.OnClickListener clickListener) {
        contentView.findViewById(id).setOnClickListener(clickListener);
        return this;
    }

    public PickerDialogBuilder setCaptureText(@IdRes int id, String acceptType) {
        TextView textView = findView(id);
        if (!TextUtils.isEmpty(acceptType) && acceptType.equals(MimeTypes.imageMime)) {
            textView.setText("拍照");
        } else if (!TextUtils.isEmpty(acceptType) && acceptType.equals(MimeTypes.videoMime)) {
            textView.setText("录像");
        }
        return this;
    }

    public PickerDialogBuilder setAlbumText(@IdRes int id, String acceptType) {
        TextView textView = findView(id);
        if (!TextUtils.isEmpty(acceptType) && acceptType.equals(MimeTypes.imageMime)) {
            textView.setText("相册");
        } else if (!TextUtils.isEmpty(acceptType) && acceptType.equals(MimeTypes.videoMime)) {
            textView.setText("视频");
        }
        return this;
    }

    public PickerDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PickerDialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    /**
     * A missing id stores null, which reads back as a miss, so it is searched again next time. The
     * cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns the
     * result.
     */
    public <T extends View> T findView(int id) {
        View v = viewCache.get(id);
        if (v == null) {
            v = contentView.findViewById(id);
            viewCache.put(id, v);
        }

        return (T) v;
    }

    public PickerDialog build() {
        if (theme != -1) {
            return new PickerDialog(this, theme);
        }
        return new PickerDialog(this);
    }
}
