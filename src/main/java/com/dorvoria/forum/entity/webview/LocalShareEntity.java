package com.dorvoria.forum.entity.webview;

/**
 * The link a share dialog's own actions (copy link) use, when it differs from the shared link.
 */
public class LocalShareEntity {
    public String url;

    public LocalShareEntity(String url) {
        this.url = url;
    }

    /** The link and a local image file (unused by the sheet here). */
    public LocalShareEntity(String url, String imagePath) {
        this(url);
    }
}
