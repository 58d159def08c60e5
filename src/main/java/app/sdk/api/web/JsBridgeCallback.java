package app.sdk.api.web;

/**
 * A host screen's answers to its page's events. The page asks for login with data, which goes to
 * onLogin() unless the host wants the data; pay, jump and close are left to hosts that handle them.
 */
public interface JsBridgeCallback {

    void onMessage(String text);

    void onLogin();

    void onShare(String responseData);

    void onUrlChanged(String url);

    default void onLogin(String responseData) {
        onLogin();
    }

    default void onPay(String responseData) {
    }

    default void onJumpTo(String responseData) {
    }

    default void onClose() {
    }
}
