package com.valvoza.shop.webcore.core.bridge;

/**
 * One answer to one message: the page's action answered by the native side, or the page's answer
 * to a native message.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
