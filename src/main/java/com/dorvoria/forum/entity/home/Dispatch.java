package com.dorvoria.forum.entity.home;

/** The skin the server hands out: its version (time, "0" for none) and the package's url. */
public class Dispatch {

    private String time;
    private String url;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
