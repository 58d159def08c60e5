package com.dorvoria.forum.entity.webview;

/**
 * What a share shows and sends: title, link, text and image, with where it comes from.
 */
public class ShareEntity {
    public String id;
    public String title;
    public String link;
    public String content;
    public String image;
    public int from;
    public int shareType;
    public String extra;
    public String webviewUrl;
    public String data;
    public String mark;

    public ShareEntity(String id, String title, String link, String content, String image, int from, int shareType,
                       String extra, String webviewUrl, String data, String mark) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.content = content;
        this.image = image;
        this.from = from;
        this.shareType = shareType;
        this.extra = extra;
        this.webviewUrl = webviewUrl;
        this.data = data;
        this.mark = mark;
    }

    /** A share of the app's own page (e.g. from 5, a special topic); its flags are not read here. */
    public ShareEntity(String id, String title, String link, String content, String image, int from, int shareType,
                       int flag, int showFlag, int direct) {
        this(id, title, link, content, image, from, shareType, null, null, null, null);
    }
}
