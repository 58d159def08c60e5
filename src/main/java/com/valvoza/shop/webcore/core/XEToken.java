package com.valvoza.shop.webcore.core;

/**
 * The shop's sign-on token for the signed-in user: a cookie name and its value.
 */
public class XEToken {
    public final String tokenKey;
    public final String tokenValue;

    public XEToken(String tokenKey, String tokenValue) {
        this.tokenKey = tokenKey;
        this.tokenValue = tokenValue;
    }
}
