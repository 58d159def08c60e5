/*
 * Collects permission names in an insertion-ordered set, expanding PermissionType group keys into
 * their lists. start checks the names and, if any is missing, adds a headless Prompt fragment
 * holding this request. That fragment asks the system, removes itself on the result and calls
 * answer, which checks every name again and reports the granted ones and then the denied ones.
 */
package app.webcore.jsbridge.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import sdk.web.core.base.internal.permission.PermissionType;

/**
 * Runtime permissions for a page action: PermissionType keys or permission names. When all are
 * held the callback is answered at once; otherwise the system asks, through a headless fragment of
 * the Activity, and the callback gets the granted ones, then the denied ones.
 */
public class PermissionRequest {

    public final Activity activity;
    /**
     * A set drops duplicates; adding CAMERA twice yields its names once, still in first-added
     * order.
     */
    public final Set<String> permissions = new LinkedHashSet<>();
    public PermissionCallback callback;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public static PermissionRequest from(Activity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest setType(String type) {
        return addPermission(type);
    }

    public PermissionRequest addPermission(String permission) {
        switch (permission) {
            // DEFAULT adds nothing, so a request holding only it has an empty set and start
            // answers onGranted with an empty list and true.
            case PermissionType.DEFAULT:
                break;
            case PermissionType.CAMERA:
                Collections.addAll(permissions, PermissionType.CAMERA_PERMISSIONS);
                break;
            case PermissionType.LOCATION:
                Collections.addAll(permissions, PermissionType.LOCATION_PERMISSIONS);
                break;
            case PermissionType.RECORD_AUDIO:
                Collections.addAll(permissions, PermissionType.RECORD_AUDIO_PERMISSIONS);
                break;
            case PermissionType.STORAGE:
                Collections.addAll(permissions, PermissionType.STORAGE_PERMISSIONS);
                break;
            // Any other key is taken as a permission name as given.
            default:
                permissions.add(permission);
        }
        return this;
    }

    public void start(PermissionCallback callback) {
        this.callback = callback;
        // An empty set counts as all held, so the system is never asked.
        if (denied().isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Prompt prompt = new Prompt();
        prompt.request = this;
        // The fragment, not this object, receives the system's result, which is why it holds a
        // reference back to this request.
        activity.getFragmentManager().beginTransaction().add(prompt, "permission_request").commitAllowingStateLoss();
    }

    public void execute(PermissionCallback callback) {
        start(callback);
    }

    public void request(PermissionCallback callback) {
        start(callback);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Reads the current state of each permission, so the same check serves both before the prompt
     * and after the result.
     */
    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void answer() {
        List<String> denied = denied();
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        // onGranted is skipped when nothing was granted. For example, with two asked and one
        // granted, onGranted gets that one with false, then onDenied gets the other.
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                // A denied permission for which the system would show no rationale counts as
                // denied for good; one such permission makes never true for the whole list.
                never |= !activity.shouldShowRequestPermissionRationale(permission);
            }
            callback.onDenied(denied, never);
        }
    }

    /** Asks the system when it is added, answers the request and removes itself. */
    public static class Prompt extends Fragment {
        PermissionRequest request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // request is a plain field that is not saved, so a fragment recreated by the system
            // arrives without it and removes itself without asking.
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                // The request code is not checked in the result, since each fragment serves only
                // its own request.
                requestPermissions(request.permissions.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment is removed before answering, so the callback runs with the prompt
            // already gone.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.answer();
        }
    }
}
