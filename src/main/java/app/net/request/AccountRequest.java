/*
 * Builds request parameters for account operations and sends them. Six of the seven methods fill a
 * fastjson JSONObject and pass it, with an ApiPaths key and the caller's RequestCallback, to the
 * inherited sendRequest. thirdPartyLogin instead fills a HashMap and enqueues it on
 * WalletService.changePlatformAccount, created through ApiClient.getInstance(). If a put throws,
 * the trace is printed and the request still goes out with the keys added so far.
 */
package app.net.request;

import com.alibaba.fastjson.JSONObject;
import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.base.retrofit.QfCallback;
import com.dorvoria.forum.entity.my.ThirdLoginType;

import app.api.WalletService;
import app.core.net.ApiClient;
import app.net.base.BaseRequest;
import app.net.http.RequestCallback;
import app.net.http.path.ApiPaths;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号http请求类.
 */
public class AccountRequest<T> extends BaseRequest<T> {

    /**
     * 创建订单
     */
    public void submitOrder(int type, String item, int sendType, String address, int payTarget, int allowPayType, final RequestCallback<T> requestCallback) {
        // The wire keys are snake_case (send_type, pay_target, allow_pay_type) while the
        // parameters are camelCase, so renaming a parameter does not change what the server sees.
        JSONObject data = new JSONObject();
        try {
            data.put("type", type);
            data.put("item", item);
            data.put("send_type", sendType);
            data.put("address", address);
            data.put("pay_target", payTarget);
            data.put("allow_pay_type", allowPayType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if the try block failed part way, so a partly filled payload can still be
        // sent.
        sendRequest(ApiPaths.SUBMIT_ORDER, data, requestCallback);
    }


    /**
     * This method does not use sendRequest; the map becomes the JSON body of the
     * changePlatformAccount call and the reply goes to the QfCallback. The keys stay camelCase
     * except nickname.
     */
    public void thirdPartyLogin(@ThirdLoginType String thirdPartyType, int type, String openId, String unionId, String nickName, QfCallback<BaseEntity<String>> callback) {
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("thirdPartyType", thirdPartyType);
            map.put("type", type);
            map.put("openId", openId);
            map.put("unionId", unionId);
            map.put("nickname", nickName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // create is called again on every invocation, and enqueue runs the Retrofit call
        // asynchronously, reporting success or failure to callback.
        ApiClient.getInstance().create(WalletService.class)
                .changePlatformAccount(map)
                .enqueue(callback);
    }


    /**
     * The page is sent as given; nothing rejects zero or negative values.
     */
    public void fetchPageList(int page, final RequestCallback<T> requestCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("page", page);//页数
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(ApiPaths.PAGE_LIST, data, requestCallback);
    }

    /**
     * Same type and code payload as verifyCodeByType; only the ApiPaths target differs.
     */
    public void checkTypedCode(int type, String code, final RequestCallback<T> requestCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", type);
            data.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(ApiPaths.TYPED_CODE_CHECK, data, requestCallback);
    }

    /**
     * The values are put as given, with no check for empty or null strings.
     */
    public void resetPassword(String auth_code, String sms_code, String pwd, final RequestCallback<T> requestCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("auth_code", auth_code);
            data.put("sms_code", sms_code);
            data.put("pwd", pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(ApiPaths.RESET_PASSWORD, data, requestCallback);
    }

    /**
     * verifyKey and verifyCodeOnly use the camelCase key verifyCode, unlike the snake_case keys of
     * resetPassword.
     */
    public void verifyKey(String verifyCode, String key, final RequestCallback<T> requestCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("verifyCode", verifyCode);
            data.put("key", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(ApiPaths.VERIFY_KEY, data, requestCallback);
    }

    public void verifyCodeByType(int type, String code, final RequestCallback<T> requestCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", type);
            data.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(ApiPaths.VERIFY_CODE_BY_TYPE, data, requestCallback);
    }

    public void verifyCodeOnly(String verifyCode, final RequestCallback<T> requestCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("verifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(ApiPaths.VERIFY_CODE_ONLY, data, requestCallback);
    }
}
