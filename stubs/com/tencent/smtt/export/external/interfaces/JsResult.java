package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's result of a JavaScript dialog. Only the type is used here.
 */
public interface JsResult {
}
