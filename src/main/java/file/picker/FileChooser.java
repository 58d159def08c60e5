/*
 * Connects a file-upload request, held as android.webkit ValueCallbacks, to a file picker and
 * reports the outcome back through those callbacks. startWithPermission registers this object with
 * PermissionMiddleActivity and asks for PermissionConstants.permission. A matching grant calls
 * openChooser, which starts FileValueCallbackMiddleActivity.pickFile with this object as listener,
 * while a denial cancels. The picker answers through onFileSelected, onActivityResult or onCancel.
 * Each callback is nulled right after it receives a value, so it is answered at most once.
 */
package file.picker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;

import com.valvoza.shop.webcore.core.file.FileValueCallbackMiddleActivity;
import com.valvoza.shop.webcore.core.permission.PermissionMiddleActivity;
import com.valvoza.shop.webcore.core.permission.UploadMessage;

import web.shell.core.kit.base.permission.PermissionConstants;
import web.shell.core.kit.base.util.UriResolver;

import java.lang.ref.WeakReference;

public class FileChooser implements FileValueCallbackMiddleActivity.FileResultListener,
        PermissionMiddleActivity.PermissionListener {

    /**
     * Held weakly and cast to Activity at each use, so the context must be an Activity.
     */
    public WeakReference<Context> contextRef;
    public ValueCallback<Uri> uriCallback;
    public ValueCallback<Uri[]> uriArrayCallback;
    /**
     * Read only when useAcceptType is false, and only its first entry reaches the picker.
     */
    public String[] acceptTypes;
    public String acceptType;
    /**
     * When true, openChooser passes the single acceptType, with the extra leading true flag,
     * instead of reading acceptTypes.
     */
    public boolean useAcceptType = false;
    public boolean capture = false;
    /**
     * Static, so every chooser shares it. It is read only on permission denial, where its onCancel
     * runs and the field is then cleared.
     */
    public static WeakReference<ChooserListener> activeListener = null;

    /**
     * A null message, or null members inside it, leave the matching fields null.
     */
    public FileChooser(UploadMessage uploadMsg, Context context) {
        contextRef = new WeakReference<>(context);
        if (uploadMsg != null && uploadMsg.uriCallback != null) {
            uriCallback = uploadMsg.uriCallback;
        }
        if (uploadMsg != null && uploadMsg.uriArrayCallback != null) {
            uriArrayCallback = uploadMsg.uriArrayCallback;
        }
        if (uploadMsg != null && uploadMsg.acceptTypes != null) {
            acceptTypes = uploadMsg.acceptTypes;
        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        // Grants for any other permission are ignored, and the callbacks stay pending.
        if (permission.equals(PermissionConstants.permission)) {
            openChooser();
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        // The pending callback is answered with null before the listener is told, so the page
        // learns of the cancellation.
        clearCallbacks();
        if (activeListener != null && activeListener.get() != null) {
            activeListener.get().onCancel();
        }
        activeListener = null;
    }

    public void startWithPermission(boolean capture) {
        // Stored before the permission check because openChooser, reached later from
        // onPermissionGranted, reads it.
        this.capture = capture;
        PermissionMiddleActivity.setPermissionListener(this);
        PermissionMiddleActivity.startCheckPermission((Activity) contextRef.get(),
                PermissionConstants.permission);
    }

    public final void openChooser() {
        if (useAcceptType) {
            FileValueCallbackMiddleActivity.pickFile(true,
                    (Activity) contextRef.get(), acceptType, capture,FileChooser.this);
        } else {
            if (acceptTypes != null) {
                FileValueCallbackMiddleActivity.pickFile((Activity) contextRef.get(),
                        acceptTypes[0], capture,FileChooser.this);
            } else {
                FileValueCallbackMiddleActivity.pickFile((Activity) contextRef.get(),
                        "*/*", capture,FileChooser.this);
            }
        }
    }

    /**
     * Answers with null, which signals that nothing was selected. The single-Uri callback is
     * checked first, and the array callback is reached only when the single-Uri callback is null.
     */
    public final void clearCallbacks() {
        if (uriCallback != null) {
            uriCallback.onReceiveValue(null);
            uriCallback = null;
        } else if (uriArrayCallback != null) {
            uriArrayCallback.onReceiveValue(null);
            uriArrayCallback = null;
        }
    }

    @Override
    public void onFileSelected(Uri result) {
        // Unlike clearCallbacks, this gives precedence to the array callback, which receives the
        // Uri wrapped in a one-element array.
        if (uriArrayCallback != null) {
            uriArrayCallback.onReceiveValue(new Uri[]{result});
            uriArrayCallback = null;
        } else if (uriCallback != null) {
            uriCallback.onReceiveValue(result);
            uriCallback = null;
        }
    }

    /**
     * Delivers the picked files to the multi-file callback.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleResult(int requestCode, int resultCode, Intent intent) {
        // Stays null on a non-OK result or a null intent, and null is then delivered as no
        // selection.
        Uri[] results = null;

        if (uriArrayCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // ClipData carries a multi-selection, and each item's Uri is copied, so three
                    // picked files give a three-element array.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A non-null data string replaces any ClipData result with a one-element
                    // array, so when both are present the callback receives one Uri.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};

                }
            }
            uriArrayCallback.onReceiveValue(results);
            uriArrayCallback = null;
        } else {
            // Without an array callback, this only answers the single-Uri callback with null.
            clearCallbacks();
        }
    }

    @Override
    public void onActivityResult(Intent data, int requestCode, int resultCode) {
        if (data != null) {
           data.getData();
        }

        // 回调
        if (uriArrayCallback != null) {
            FileChooser.this.handleResult(requestCode, resultCode, data);
        } else if (uriCallback != null) {
            // The single Uri is resolved from the intent by UriResolver.fromIntent, and a null
            // result is answered as a cancellation.
            Uri result = UriResolver.fromIntent(data, contextRef.get());
            if (result == null) {
                clearCallbacks();
                return;
            }
            uriCallback.onReceiveValue(result);
            uriCallback = null;
        }
    }

    @Override
    public void onCancel() {
        // A cancelled pick answers the pending callback with null, and activeListener is not
        // notified on this path.
        clearCallbacks();
    }

    public interface ChooserListener {
        void onCancel();
    }
}
