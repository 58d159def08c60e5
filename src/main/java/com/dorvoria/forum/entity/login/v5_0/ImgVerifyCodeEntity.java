package com.dorvoria.forum.entity.login.v5_0;

/**
 * The picture code of the password pages (UserInfoApi.getImageVerifyCode): the session key it
 * belongs to, whether the server asks for one (open 1) and the image as a JPEG data URI.
 */
public class ImgVerifyCodeEntity {

    private String sessKey;
    private int open;
    private String captcha;

    public String getSessKey() {
        return sessKey;
    }

    public void setSessKey(String sessKey) {
        this.sessKey = sessKey;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
