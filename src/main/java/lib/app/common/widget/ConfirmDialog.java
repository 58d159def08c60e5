package lib.app.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorvoria.forum.R;

/**
 * A question with an ok and a cancel button; the caller sets what each button does.
 */
public class ConfirmDialog extends Dialog {

    private final TextView contentView;
    private final TextView okView;
    private final TextView cancelView;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        contentView = findViewById(R.id.tv_confirm_content);
        okView = findViewById(R.id.tv_confirm_ok);
        cancelView = findViewById(R.id.tv_confirm_cancel);
    }

    /** Shows the dialog with this question and these button texts. */
    public void showInfo(String content, String ok, String cancel) {
        contentView.setText(content);
        okView.setText(ok);
        cancelView.setText(cancel);
        show();
    }

    public View getOkView() {
        return okView;
    }

    public View getCancelView() {
        return cancelView;
    }
}
