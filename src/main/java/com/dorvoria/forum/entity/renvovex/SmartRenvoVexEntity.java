package com.dorvoria.forum.entity.renvovex;

/**
 * A smart-cloud ad slot (module type 510): the position to ask the ad service for, and in retry the
 * module (JSON text) to show instead when it has none.
 */
public class SmartRenvoVexEntity {

    private int position_type;
    private String retry;
    private String expire_at;
    private String start_at;
    private int full_screen;
    private int time;

    public int getPosition_type() {
        return position_type;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }

    public String getRetry() {
        return retry;
    }

    public void setRetry(String retry) {
        this.retry = retry;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
