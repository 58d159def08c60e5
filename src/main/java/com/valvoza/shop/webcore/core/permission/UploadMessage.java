package com.valvoza.shop.webcore.core.permission;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * A page's file input waiting for its answer: one Uri (legacy chooser) or an array of them.
 */
public class UploadMessage {
    public ValueCallback<Uri> uriCallback;
    public ValueCallback<Uri[]> uriArrayCallback;
    public String[] acceptTypes;
}
