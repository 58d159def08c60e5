package app.webcore.jsbridge.util;

import java.util.List;

/**
 * A permission request's answer: the granted ones (all: every one asked for), and the denied ones
 * (never: some was denied for good, so only the app's settings can grant it).
 */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
