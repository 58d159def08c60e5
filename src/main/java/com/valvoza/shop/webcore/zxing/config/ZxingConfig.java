package com.valvoza.shop.webcore.zxing.config;

import java.io.Serializable;

/**
 * The scanner's settings: enabled also reads bar codes; without it only QR codes are read.
 */
public class ZxingConfig implements Serializable {

    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
