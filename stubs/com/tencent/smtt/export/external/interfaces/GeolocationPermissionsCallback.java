package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 (TBS) SDK: the page's answer to a geolocation prompt.
 */
public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
