package com.tencent.smtt.sdk;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's WebStorage: only its quota updater type is used here.
 */
public class WebStorage {
    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
