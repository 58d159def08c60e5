package app.webcore.jsbridge.http;

import java.io.File;

/**
 * An upload's answer: the server's reply for the file, or the failure's message (onFailure, which
 * callers may take as onError).
 */
public interface UploadCallback {
    void onProgress(long progress, long length, String filePath);

    void onSuccess(File file, String response);

    default void onError(String message) {
    }

    default void onFailure(String message) {
        onError(message);
    }
}
