package app.forum.main.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorvoria.forum.R;

import app.base.util.prefs.PreferenceUtils;

/**
 * Asks for consent to the user agreement and privacy policy at first start. Agreeing records the
 * consent (pref checkIsAgreePrivacyPolicy) and closes the dialog; refusing closes the screen.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        // refusing closes the screen that asked
        setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
                dismiss();
            }
        });
        findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOwnerActivity().finish();
            }
        });
    }

    public void showDialog() {
        show();
    }
}
