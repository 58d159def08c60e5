/*
 * Exercises the password-reset screen: form checks that run before any request, the picture code
 * and SMS code issued by the server, the code button's countdown, and a reset that logs the user
 * out and sends them to log in. startServer signs in user 1 before each test, and stopServer stops
 * the server and clears the user after it. The server state records the codes it issued (captchas,
 * sms) and the accounts it changed. The test reads it to type the right codes and to check the
 * stored password.
 */
package com.dorvoria.forum.activity.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.dorvoria.forum.MainTabActivity;
import com.miterix.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import android.content.Intent;

import app.MainLooper;
import core.app.base.dialog.TipDialog;
import core.app.base.util.AccountStore;
import core.common.account.user.UserDataUtils;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // User 1 is both set as current and saved in AccountStore before each test.
        UserDataEntity user = new UserDataEntity();
        user.setUid(1);
        user.setUsername("dorvoria");
        UserDataUtils.getInstance().setCurrentUser(user);
        AccountStore.saveAccount(user);
    }

    @After
    public void stopServer() {
        server.stop();
        UserDataUtils.getInstance().clear();
    }

    @Test
    public void resetsThePasswordWithThePictureAndSmsCodesThenAsksToLogIn() throws Exception {
        ActivityController<FindPasswordActivity> controller = Robolectric.buildActivity(FindPasswordActivity.class).setup();
        FindPasswordActivity activity = controller.get();
        // The picture code arrives from the server as a bitmap, and waiting on the drawable covers
        // that request.
        MainLooper.idleUntil(() -> activity.picCodeImage.getDrawable() != null);
        assertNotNull(((BitmapDrawable) activity.picCodeImage.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, activity.picCodeLayout.getVisibility());

        // The form checks run in this order, and each correction reveals the next: empty code,
        // empty password, two different passwords, then a length outside 6 to 16 (5 here). Each
        // toast appears on the click itself.
        assertToast(activity.nextButton, "请填写验证码");
        activity.verifyCodeEdit.setText("1");
        assertToast(activity.nextButton, "请填写密码");
        activity.passwordEdit.setText("secret1");
        activity.passwordAgainEdit.setText("secret2");
        assertToast(activity.nextButton, "输入密码不一致");
        activity.passwordEdit.setText("12345");
        activity.passwordAgainEdit.setText("12345");
        assertToast(activity.nextButton, "密码输入在6位到16位之间");

        // A wrong picture code is rejected only after a round trip, hence the wait for the toast.
        activity.picCodeEdit.setText("wrong");
        activity.codeButton.performClick();
        MainLooper.idleUntil(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片验证码错误", ShadowToast.getTextOfLatestToast());
        // The first value in the server's captchas is taken as the right picture code.
        activity.picCodeEdit.setText(server.state.getJSONObject("captchas").values().iterator().next().toString());
        activity.codeButton.performClick();
        // A correct picture code sends an SMS and starts a 90 s countdown on the button. 91 s of
        // looper time runs it out, and the label returns.
        MainLooper.idleUntil(() -> "90S后重新获取".contentEquals(activity.codeButton.getText()));
        assertEquals("90S后重新获取", activity.codeButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals("获取验证码", activity.codeButton.getText().toString());

        JSONArray sms = server.state.getJSONArray("sms");
        // The last sms entry is the code just sent, and appending 0 makes it wrong.
        String code = sms.getJSONObject(sms.size() - 1).getString("code");
        activity.verifyCodeEdit.setText(code + "0");
        activity.passwordEdit.setText("new-pass1");
        activity.passwordAgainEdit.setText("new-pass1");
        activity.nextButton.performClick();
        MainLooper.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        activity.verifyCodeEdit.setText(code);
        activity.nextButton.performClick();
        // The TipDialog marks a successful reset. By then the server stores new-pass1 for the
        // first account and the local user is logged out.
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        assertEquals("new-pass1", server.state.getJSONArray("accounts").getJSONObject(0).getString("password"));
        assertFalse(UserDataUtils.getInstance().isLogin());
        ((TipDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("should_login", false));
        controller.destroy();
    }

    @Test
    public void hidesThePictureCodeRowWhenTheServerAsksForNone() throws Exception {
        // With captcha_open 0 the picture-code row is hidden, and the code button sends an SMS
        // without one, so exactly one sms entry appears.
        server.state.put("captcha_open", 0);
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        MainLooper.idleUntil(() -> activity.picCodeLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.picCodeLayout.getVisibility());
        activity.codeButton.performClick();
        MainLooper.idleUntil(() -> server.state.getJSONArray("sms").size() == 1);
        assertEquals(1, server.state.getJSONArray("sms").size());
    }

    private static void assertToast(View button, String text) {
        // The toast is read right after the click, which holds only for checks that toast without
        // waiting on the server.
        button.performClick();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
