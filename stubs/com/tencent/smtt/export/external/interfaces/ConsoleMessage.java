package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's console message. Only the type is used here.
 */
public interface ConsoleMessage {
}
