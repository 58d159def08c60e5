package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AndPermission 2.x (the served builds need the old support library): a runtime
 * permission request, as with(context).runtime().permission(..).rationale(..).onGranted(..)
 * .onDenied(..).start(). This host has no permission prompt, so the answer is the platform's
 * current grant, given on the main thread after start() returns, as a prompt's would: all granted
 * goes to onGranted, else (after the rationale, when the platform asks for one) the denied ones go
 * to onDenied.
 */
public class AndPermission implements RequestExecutor {

    private final Context context;
    private List<String> permissions = new ArrayList<>();
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    private AndPermission(Context context) {
        this.context = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    public AndPermission runtime() {
        return this;
    }

    public AndPermission permission(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    public AndPermission rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    public AndPermission onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public AndPermission onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String permission : permissions) {
                    if (rationale != null && context instanceof Activity
                            && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                        rationale.showRationale(context, deniedPermissions(), AndPermission.this);
                        return;
                    }
                }
                execute();
            }
        });
    }

    @Override
    public void execute() {
        List<String> refused = deniedPermissions();
        if (refused.isEmpty()) {
            if (granted != null) {
                granted.onAction(permissions);
            }
        } else {
            cancel();
        }
    }

    @Override
    public void cancel() {
        if (denied != null) {
            denied.onAction(deniedPermissions());
        }
    }

    private List<String> deniedPermissions() {
        List<String> refused = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
            }
        }
        return refused;
    }
}
