package com.dorvoria.forum.entity.xiaoetong;

/** The H5 shop's sign-on token: the cookie name and its value. */
public class ValvoZaTokenEntity {

    private String token_key;
    private String token_value;

    public String getToken_key() {
        return token_key;
    }

    public void setToken_key(String token_key) {
        this.token_key = token_key;
    }

    public String getToken_value() {
        return token_value;
    }

    public void setToken_value(String token_value) {
        this.token_value = token_value;
    }
}
