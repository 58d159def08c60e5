package com.yanzhenjie.permission;

/** Stand-in for AndPermission's Action: told the permissions granted, or those denied. */
public interface Action<T> {

    void onAction(T data);
}
