/*
 * Runs the password-reset screen: the user fills in a texted verification code and a new password
 * twice, plus an image captcha when the server turns one on. On start the activity asks the server
 * for a captcha with an empty session key. The reply sets the sessKey and openState fields, which
 * every later captcha reload and code request depend on. Requesting a texted code starts a
 * 90-second lockout on the code button and fetches a fresh captcha. A successful reset clears
 * local login data and sends the user back to the main tab to sign in again.
 */
package com.dorvoria.forum.activity.Setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dorvoria.forum.MainTabActivity;
import com.dorvoria.forum.MyApplication;
import com.dorvoria.forum.R;
import com.dorvoria.forum.base.BaseActivity;
import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.base.retrofit.QfCallback;
import com.dorvoria.forum.entity.BaseResultEntity;
import com.dorvoria.forum.entity.login.VerifyCodeEntiry;
import com.dorvoria.forum.entity.login.v5_0.ImgVerifyCodeEntity;
import com.dorvoria.forum.js.system.SystemCookieUtil;
import com.umeng.message.UTrack;

import core.common.account.AccountManager;
import core.common.account.user.UserDataUtils;
import app.core.net.ApiClient;
import lib.core.util.StringUtils;
import app.net.request.AccountRequest;
import core.app.base.request.VerifyCodeRequest;
import app.api.UserInfoApi;
import app.renvovex.AppSettings;
import core.app.base.util.PushUtils;
import core.app.base.util.VerifyModeHelper;
import app.net.http.RequestCallback;
import core.app.base.event.LogoutEvent;
import core.app.base.dialog.TipDialog;
import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = FindPasswordActivity.class.getSimpleName();
    Toolbar toolbar;
    LinearLayout picCodeLayout;
    LinearLayout changePicLayout;
    EditText picCodeEdit;
    EditText verifyCodeEdit;
    EditText passwordEdit;
    EditText passwordAgainEdit;
    ImageView picCodeImage;
    Button nextButton;
    Button codeButton;
    private ProgressDialog progressDialog;
    private CountDownTimer countDownTimer;
    private AccountRequest<BaseResultEntity> resetPasswordRequest;
    private VerifyCodeRequest<VerifyCodeEntiry> verifyCodeRequest;
    private InputMethodManager inputMethodManager;
    //是否开启图形验证码
    private int openState = 0;
    /**
     * Session key from the latest captcha reply, sent back on each reload. It starts empty, so the
     * first request carries no session.
     */
    private String sessKey = "";

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_password);
        setSlideBack();
        initViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        bindListeners();
        initPageData();
    }

    @Override
    public void onPrepare() {
    }

    /**
     * The captcha field is not checked here, so the button can be enabled while that field is
     * still blank.
     */
    private void updateNextButtonState() {
        if (TextUtils.isEmpty(verifyCodeEdit.getText()) || TextUtils.isEmpty(passwordEdit.getText()) || TextUtils.isEmpty(passwordAgainEdit.getText())) {
            nextButton.setBackgroundResource(R.drawable.corner_gray);
            nextButton.setEnabled(false);
        } else {
            nextButton.setBackgroundResource(R.drawable.corner_orange);
            nextButton.setEnabled(true);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateNextButtonState();
        }
    };

    /**
     * Attached to the toolbar. A touch-down there hides the soft keyboard of whichever view has
     * focus. It returns false so the touch still reaches the toolbar's own handlers.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    // The input manager is fetched once, on first use, and then reused.
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(FindPasswordActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };

    private void startCountDown() {
        // 90 seconds in 1-second ticks. With 45300 ms left, the button reads 45 seconds, because
        // the division drops the fraction.
        countDownTimer = new CountDownTimer(90 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setText(String.format("%dS后重新获取", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The timer must be cleared before calling updateCodeButton(2). That method does
                // nothing while countDownTimer is non-null, so the button would otherwise stay
                // locked.
                countDownTimer = null;
                updateCodeButton(2);
            }
        };
        countDownTimer.start();
    }

    /**
     * State 1 shows a grey, unclickable button and state 2 an orange, clickable one. State 3 locks
     * the button, shows the full 90 seconds right away (the first tick comes later) and starts the
     * countdown. Every state is ignored while a countdown is running, and any other number changes
     * nothing.
     */
    private void updateCodeButton(int state) {
        if (countDownTimer == null) {
            switch (state) {
                case 1:
                    codeButton.setBackgroundResource(R.drawable.corner_ddd_hollow);
                    codeButton.setTextColor(getResources().getColor(R.color.color_999999));
                    codeButton.setClickable(false);
                    codeButton.setText(R.string.get_sms_code_with_space);
                    break;
                case 2:
                    codeButton.setBackgroundResource(R.drawable.corner_orange_hollow);
                    codeButton.setTextColor(getResources().getColor(R.color.color_ff6633));
                    codeButton.setClickable(true);
                    codeButton.setText(R.string.get_sms_code_with_space);
                    break;
                case 3:
                    codeButton.setBackgroundResource(R.drawable.corner_ddd_hollow);
                    codeButton.setTextColor(getResources().getColor(R.color.color_999999));
                    codeButton.setClickable(false);
                    codeButton.setText(String.format("%dS后重新获取", 90));
                    startCountDown();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Swaps in a new captcha under the current session key and clears the old captcha
            // entry.
            case R.id.ll_change_pic:
                loadImageVerifyCode(sessKey);
                picCodeEdit.setText("");
                break;
            case R.id.btn_next:
                // The captcha text is read but not validated here. It is passed on as typed, even
                // when the captcha row is hidden.
                String picCode = picCodeEdit.getText().toString();
                String verifyCode = verifyCodeEdit.getText().toString();
                // The checks run in order and stop at the first failure, each with its own toast.
                // The order is: a code is filled in, both password fields are filled in, the two
                // passwords match, and StringUtils.isValidPassword accepts the password.
                if (TextUtils.isEmpty(verifyCode)) {
                    Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgainEdit.getText().toString())) {
                    Toast.makeText(context, "请填写密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!password.equals(passwordAgainEdit.getText().toString())) {
                    Toast.makeText(context, "输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.isValidPassword(password)) {
                    Toast.makeText(context, "密码输入在6位到16位之间", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitNewPassword(picCode, verifyCode, password);
                break;
            case R.id.btn_code:
                // With the captcha off, the code is requested with an empty captcha string. With
                // it on, an empty captcha entry blocks the request.
                if (openState == 0) {
                    sendVerifyCode("");
                } else {
                    String picVerifyCode = picCodeEdit.getText().toString();
                    if (TextUtils.isEmpty(picVerifyCode)) {
                        Toast.makeText(context, "请先填写图形验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendVerifyCode(picVerifyCode);
                }
                break;
        }
    }

    private void submitNewPassword(String picCode, String verifyCode, String password) {
        // The request object and the progress dialog are created once and shared with
        // sendVerifyCode. Whichever method runs first decides how the dialog is built.
        if (resetPasswordRequest == null) {
            resetPasswordRequest = new AccountRequest<>();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage("正在提交中。。。");
        progressDialog.show();
        resetPasswordRequest.resetPassword(picCode, verifyCode, password, new RequestCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                super.onSuccess(result);
                progressDialog.dismiss();
                // Only ret 0 counts as success. Any other ret just closes the dialog, with no
                // message from this screen.
                if (result.getRet() == 0) {
                    clearLoginStateInternal();
                    TipDialog dialog = new TipDialog(context);
                    // The dialog cannot be cancelled, so leaving it means pressing confirm.
                    // Confirm opens the main tab with should_login set.
                    dialog.setCancelable(false);
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FindPasswordActivity.this, MainTabActivity.class);
                            intent.putExtra("should_login", true);
                            startActivity(intent);
                        }
                    });
                    dialog.setTip("修改登录密码成功之后,需要重新登录哟~", "确定");
                }
            }

            @Override
            public void onError(Call request, Exception e, int statusCode) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 清除用户登录的本地信息
     */
    private void clearLoginStateInternal() {
        // Does nothing when no account is stored. Otherwise it removes the cookie, drops the push
        // alias, clears user data and settings, empties the cached forum list and tags, and posts
        // a LogoutEvent on the app bus.
        if (AccountManager.getInstance().getAccounts().size() > 0) {
            SystemCookieUtil.removeCookie();
            try {
                // The alias is built from the uid, so this step has to run before UserDataUtils is
                // cleared below. Any exception from the push call is caught and dropped, so the
                // remaining cleanup still runs.
                PushUtils.getPushAgent(MyApplication.getInstance()).deleteAlias(UserDataUtils.getInstance().getUid() + "", "kUMessageAliasTypeUserId", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(final boolean isSuccess, final String message) {
                        if (!isSuccess && message != null) {

                        }
                    }
                });
            } catch (Exception e) {
            }
            UserDataUtils.getInstance().clear();
            AppSettings.getInstance().logout();
            MyApplication.getParentForumsList().clear();
            MyApplication.getBus().post(new LogoutEvent());
            MyApplication.mTags.clear();
        }
    }

    /**
     * picCode is empty when the captcha is off. On ret 0 the code field is cleared, the 90-second
     * lockout starts, and a new captcha is fetched for the next request.
     */
    private void sendVerifyCode(String picCode) {
        if (resetPasswordRequest == null) {
            resetPasswordRequest = new AccountRequest<>();
        }
        if (progressDialog == null) {
            // Used only when submitNewPassword has not already made the dialog. That path uses the
            // one-argument constructor.
            progressDialog = new ProgressDialog(context, 0);
        }
        progressDialog.setMessage(getString(R.string.sending));
        progressDialog.show();
        // VerifyModeHelper.getType() chooses between two request calls. Both pass type 3 and the
        // captcha text, and their callbacks are identical.
        if (VerifyModeHelper.getType() == 0) {
            resetPasswordRequest.verifyCodeByType(3, picCode, new RequestCallback<BaseResultEntity>() {
                @Override
                public void onSuccess(BaseResultEntity entity) {
                    super.onSuccess(entity);
                    if (entity.getRet() == 0) {
                        verifyCodeEdit.setText("");
                        updateCodeButton(3);
                        loadImageVerifyCode(sessKey);
                    }
                }

                @Override
                public void onError(Call request, Exception e, int statusCode) {
                    // A network failure only shows a toast. The button is left unchanged, so the
                    // user can try again at once.
                    Toast.makeText(context, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    progressDialog.dismiss();
                }
            });
        } else {
            resetPasswordRequest.checkTypedCode(3, picCode, new RequestCallback<BaseResultEntity>() {
                @Override
                public void onSuccess(BaseResultEntity entity) {
                    super.onSuccess(entity);
                    if (entity.getRet() == 0) {
                        verifyCodeEdit.setText("");
                        updateCodeButton(3);
                        loadImageVerifyCode(sessKey);
                    }
                }

                @Override
                public void onError(Call request, Exception e, int statusCode) {
                    Toast.makeText(context, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    progressDialog.dismiss();
                }
            });
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        picCodeLayout = (LinearLayout) findViewById(R.id.ll_pic_code);
        changePicLayout = (LinearLayout) findViewById(R.id.ll_change_pic);
        picCodeEdit = (EditText) findViewById(R.id.et_pic_code);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
        passwordEdit = (EditText) findViewById(R.id.et_password_new);
        passwordAgainEdit = (EditText) findViewById(R.id.et_password_again);
        picCodeImage = (ImageView) findViewById(R.id.iv_pic_code);
        nextButton = (Button) findViewById(R.id.btn_next);
        codeButton = (Button) findViewById(R.id.btn_code);
    }

    private void bindListeners() {
        nextButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        changePicLayout.setOnClickListener(this);
        // The watcher is added to all four fields, including the captcha field, so the next button
        // is re-checked after every edit.
        picCodeEdit.addTextChangedListener(textWatcher);
        verifyCodeEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        passwordAgainEdit.addTextChangedListener(textWatcher);
        // The keyboard-hiding touch listener is attached to the toolbar only.
        toolbar.setOnTouchListener(touchListener);
    }

    private void initPageData() {
        // loadingView covers the page until the first captcha reply. The captcha callbacks switch
        // it to dismissed or failed.
        if (loadingView != null) {
            loadingView.showLoading();
        }
        if (verifyCodeRequest == null) {
            verifyCodeRequest = new VerifyCodeRequest<>();
        }
        loadImageVerifyCode(sessKey);
    }

    public void backClick(View v) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The parameter hides the field of the same name. The retry listeners below read the field, so
     * a retry uses the latest key received, not the one this call was made with.
     */
    public void loadImageVerifyCode(final String sessKey) {
        final Map<String, Object> map = new HashMap<>();
        map.put("sessKey", sessKey);
        ApiClient.getInstance().create(UserInfoApi.class).getImageVerifyCode(map).enqueue(new QfCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onFail(retrofit2.Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int errorNo) {
                if (loadingView != null) {
                    loadingView.showFailed(errorNo);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadImageVerifyCode(FindPasswordActivity.this.sessKey);
                        }
                    });
                }
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> data) {
                try {
                    if (loadingView != null) {
                        loadingView.dismissLoading();
                    }
                    if (data.getData() != null) {
                        // Each successful reply replaces both the session key and the captcha
                        // mode.
                        FindPasswordActivity.this.sessKey = data.getData().getSessKey();
                        FindPasswordActivity.this.openState = data.getData().getOpen();
                        if (FindPasswordActivity.this.openState == 1) {
                            // The captcha comes as a data URI. The JPEG prefix is removed, and the
                            // remaining Base64 text is decoded into bytes and then into a bitmap.
                            byte[] imageBytes = Base64.decode(data.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            picCodeImage.setImageBitmap(bitmap);
                        } else {
                            picCodeLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any decode or view error is only printed, and the screen stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int ret) {
                if (loadingView != null) {
                    // A reply that arrives with a non-success ret shows the failure view with that
                    // ret. Tapping the failure view retries.
                    loadingView.showFailedWithRet(false, data.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadImageVerifyCode(FindPasswordActivity.this.sessKey);
                        }
                    });
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
