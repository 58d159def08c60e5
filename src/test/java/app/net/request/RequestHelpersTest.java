package app.net.request;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.base.retrofit.QfCallback;
import com.dorvoria.forum.entity.BaseResultEntity;
import com.miterix.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.MainLooper;
import app.net.http.RequestCallback;
import core.common.account.user.UserDataUtils;
import okhttp3.Call;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RequestHelpersTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void accountRequestResetsThePasswordWithTheCodeTheServerSent() throws Exception {
        AccountRequest<BaseResultEntity> request = new AccountRequest<>();
        // The server's captcha for the session is seeded, so a typed code of 1111 is refused with
        // ret 1 and 2468 is accepted with ret 0.
        server.state.getJSONObject("captchas").put("session", "2468");
        assertEquals("ret 1", send(cb -> request.checkTypedCode(3, "1111", cb)));
        assertEquals("ret 0", send(cb -> request.verifyCodeByType(3, "2468", cb)));
        JSONArray sms = server.state.getJSONArray("sms");
        // The latest SMS code the server recorded is read so the reset can use the real one;
        // appending 9 makes a wrong code that the server refuses with ret 1.
        String code = sms.getJSONObject(sms.size() - 1).getString("code");
        assertEquals("ret 1", send(cb -> request.resetPassword("2468", code + "9", "new-password", cb)));
        assertEquals("ret 0", send(cb -> request.resetPassword("2468", code, "new-password", cb)));
        assertEquals("new-password", account().getString("password"));
    }

    @Test
    public void accountRequestWithTheServerDownAnswersOnError() throws Exception {
        // With the server stopped before the request, no HTTP answer arrives, so onError receives
        // status 0.
        server.stop();
        assertEquals("error 0", send(cb -> new AccountRequest<BaseResultEntity>().verifyCodeOnly("123456", cb)));
    }

    @Test
    public void profileRequestChangesTheProfileAndTakesAnEnvelopeOnce() throws Exception {
        UserDataEntity user = new UserDataEntity();
        user.setUid(1);
        UserDataUtils.getInstance().setCurrentUser(user);
        ProfileRequest<BaseResultEntity> request = new ProfileRequest<>();
        List<String> answers = new ArrayList<>();
        request.updateProfileField(3, "你好", new Recorder<>(answers));
        request.consumeEnvelope(0, 1, "chat", "", new Recorder<>(answers));
        // The second consume waits until both first answers are in, so it runs after the first
        // consume; its ret 2 shows that an envelope is taken once.
        MainLooper.idleUntil(() -> answers.size() == 2);
        request.consumeEnvelope(0, 1, "chat", "", new Recorder<>(answers));
        MainLooper.idleUntil(() -> answers.size() == 3);
        assertEquals("[suc, suc, ret 2]", answers.toString());
        assertEquals("你好", account().getString("sign"));
        // The user set above is cleared so later tests do not see uid 1.
        UserDataUtils.getInstance().clear();
    }

    private JSONObject account() {
        return server.state.getJSONArray("accounts").getJSONObject(0);
    }

    /** Sends one request and gives its answer: "ret N", or "error HTTP-code" */
    private String send(Consumer<RequestCallback<BaseResultEntity>> request) throws InterruptedException {
        List<String> answers = new ArrayList<>();
        request.accept(new RequestCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                answers.add("ret " + result.getRet());
            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
                answers.add("error " + statusCode);
            }

            @Override
            public void onAfter() {
                answers.add("after");
            }
        });
        // The wait ends on onAfter rather than on the first answer, since onAfter comes last;
        // entry 0 is then the success or error answer, or "after" if neither was called.
        MainLooper.idleUntil(() -> answers.contains("after"));
        return answers.get(0);
    }

    private static class Recorder<T extends BaseEntity<?>> extends QfCallback<T> {

        /**
         * Shared with the test, so several Recorders append into one list in arrival order.
         */
        private final List<String> answers;

        Recorder(List<String> answers) {
            this.answers = answers;
        }

        @Override
        public void onSuc(T entity) {
            answers.add("suc");
        }

        @Override
        public void onFail(retrofit2.Call<T> call, Throwable t, int errorNo) {
            answers.add("fail " + errorNo);
        }

        @Override
        public void onOtherRet(T entity, int ret) {
            answers.add("ret " + ret);
        }

        /**
         * Left empty so the list holds only outcomes and its size counts the answers.
         */
        @Override
        public void onAfter() {
        }
    }
}
