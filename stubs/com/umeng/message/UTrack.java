package com.umeng.message;

/**
 * Stand-in for Umeng Push's UTrack (the SDK is not served): the callback of the alias calls.
 */
public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
