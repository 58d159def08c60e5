package com.dorvoria.forum.base.retrofit;

/**
 * The app server's reply: ret 0 is success, text its message, data the payload.
 */
public class BaseEntity<T> {

    private int ret;
    private String text;
    private T data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
