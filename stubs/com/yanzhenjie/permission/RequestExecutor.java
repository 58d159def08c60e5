package com.yanzhenjie.permission;

/** Stand-in for AndPermission's RequestExecutor: go on asking, or give up (the permissions count as denied). */
public interface RequestExecutor {

    void execute();

    void cancel();
}
