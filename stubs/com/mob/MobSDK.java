package com.mob;

/**
 * Stand-in for MobSDK (not served): the SDK's privacy-consent record. The answer is kept here and
 * acknowledged through the callback, as the SDK does, with no network.
 */
public class MobSDK {

    public static Boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
