/*
 * A dialog whose content view, window gravity and optional theme come from a PickerDialogBuilder.
 * In onCreate it attaches the view, blocks back presses and outside touches from closing it, and
 * sizes its window to the full screen width with wrapped height.
 */
package file.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class PickerDialog extends Dialog {
    public View contentView;
    public Activity activity;
    public int gravity;

    /**
     * The builder's context is cast to Activity, so it must be one; the activity is later used to
     * read the screen width.
     */
    public PickerDialog(PickerDialogBuilder builder) {
        super(builder.context);
        activity = (Activity) builder.context;
        contentView = builder.contentView;
        this.gravity = builder.gravity;
    }

    public PickerDialog(PickerDialogBuilder builder, int theme) {
        super(builder.context, theme);
        activity = (Activity) builder.context;
        contentView = builder.contentView;
        this.gravity = builder.gravity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window dialogWindow = getWindow();
        assert dialogWindow != null;
        // 跟随键盘弹起
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Decor padding is cleared so the width set below spans the whole screen rather than being
        // inset.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = gravity;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is the default display's pixel width, for example 1080 on a 1080-pixel-wide
        // screen, so the dialog reaches both edges.
        params.width = getDisplayMetrics(activity).widthPixels;
        dialogWindow.setAttributes(params);
    }

    public final DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }
}
