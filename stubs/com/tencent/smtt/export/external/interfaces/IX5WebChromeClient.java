package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 (TBS) SDK: the callback that ends a full-screen custom view.
 */
public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
