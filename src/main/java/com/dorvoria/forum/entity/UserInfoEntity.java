/*
 * Holds the user's settings as plain fields with a getter and setter each. Nothing here computes,
 * checks or converts a value, so each setter stores what it is given and each getter hands it
 * back. All flags except is_service are ints, so an unset one reads 0, while phone_limit, the
 * tokens and forbid_reason read null until set.
 */
package com.dorvoria.forum.entity;

/**
 * The user's settings (UserInfoApi.getUserInfo), as AppSettings keeps them.
 */
public class UserInfoEntity {

    private int is_admin;
    private int is_enterprise;
    private int is_forbid;
    /**
     * is_service alone is a boolean, and its getter is named getIs_service rather than using an
     * is-prefixed form.
     */
    private boolean is_service;
    private int login_status;
    /**
     * The getter returns this same PhoneLimitEntity object, not a copy, so changes made through it
     * show here too.
     */
    private PhoneLimitEntity phone_limit;
    private String third_app_token;
    private int video_time_max;
    private String wapToken;
    private String forbid_reason;

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getIs_enterprise() {
        return is_enterprise;
    }

    public void setIs_enterprise(int is_enterprise) {
        this.is_enterprise = is_enterprise;
    }

    public int getIs_forbid() {
        return is_forbid;
    }

    public void setIs_forbid(int is_forbid) {
        this.is_forbid = is_forbid;
    }

    public boolean getIs_service() {
        return is_service;
    }

    public void setIs_service(boolean is_service) {
        this.is_service = is_service;
    }

    public int getLogin_status() {
        return login_status;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    public PhoneLimitEntity getPhone_limit() {
        return phone_limit;
    }

    public void setPhone_limit(PhoneLimitEntity phone_limit) {
        this.phone_limit = phone_limit;
    }

    public String getThird_app_token() {
        return third_app_token;
    }

    public void setThird_app_token(String third_app_token) {
        this.third_app_token = third_app_token;
    }

    public int getVideo_time_max() {
        return video_time_max;
    }

    public void setVideo_time_max(int video_time_max) {
        this.video_time_max = video_time_max;
    }

    public String getWapToken() {
        return wapToken;
    }

    public void setWapToken(String wapToken) {
        this.wapToken = wapToken;
    }

    public String getForbid_reason() {
        return forbid_reason;
    }

    public void setForbid_reason(String forbid_reason) {
        this.forbid_reason = forbid_reason;
    }
}
