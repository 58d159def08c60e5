package com.valvoza.shop.webcore.core.permission;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * A file input's request, built by the chrome clients and answered through FileChooser.
 */
public class PermissionRequest extends UploadMessage {

    public PermissionRequest(ValueCallback<Uri> uriCallback, ValueCallback<Uri[]> uriArrayCallback, String[] acceptTypes) {
        this.uriCallback = uriCallback;
        this.uriArrayCallback = uriArrayCallback;
        this.acceptTypes = acceptTypes;
    }

    /** The legacy chooser: one Uri, one accept type. */
    public PermissionRequest(ValueCallback<Uri> uriCallback, String acceptType) {
        this(uriCallback, null, new String[]{acceptType});
    }
}
