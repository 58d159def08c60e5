package com.yanzhenjie.permission;

import android.content.Context;

/** Stand-in for AndPermission's Rationale: asked before permissions the user refused once are asked again. */
public interface Rationale<T> {

    void showRationale(Context context, T data, RequestExecutor executor);
}
