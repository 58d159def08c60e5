/*
 * A title-less dialog built from dialog_tip, holding the tip text and one confirm button. A caller
 * attaches its own listener through getConfirmButton, then setTip fills both texts and shows the
 * dialog.
 */
package core.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorvoria.forum.R;

/**
 * A message with one button; the caller sets what the button does. setTip shows it.
 */
public class TipDialog extends Dialog {

    private final TextView tipView;
    private final TextView confirmButton;

    public TipDialog(Context context) {
        super(context);
        // Must come before setContentView, or Android refuses the window feature with an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        tipView = findViewById(R.id.tv_tip);
        confirmButton = findViewById(R.id.tv_tip_confirm);
    }

    /**
     * No listener is set here, so tapping does nothing, and the dialog stays open, until the
     * caller attaches one.
     */
    public View getConfirmButton() {
        return confirmButton;
    }

    public void setTip(String tip, String button) {
        tipView.setText(tip);
        confirmButton.setText(button);
        show();
    }
}
