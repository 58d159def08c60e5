/*
 * Sorts the active connection into a NetworkType whose toString gives its lowercase label, such as
 * "wifi" or "4g". getNetworkType reads JsBridgeRegistry.appContext, so that context must be set
 * before the first call. It checks connectivity first, then the transport, then the mobile radio
 * subtype.
 */
package com.valvoza.shop.webcore.jssdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.webcore.jsbridge.JsBridgeRegistry;

/**
 * The device's current network, read with the application context the bridge was set up with.
 */
public class NetworkUtil {

    public enum NetworkType {
        NONE("none"), WIFI("wifi"), MOBILE_2G("2g"), MOBILE_3G("3g"), MOBILE_4G("4g"), MOBILE_5G("5g"), UNKNOWN("unknown");

        private final String name;

        NetworkType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) JsBridgeRegistry.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network or one not yet connected both count as no network.
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        // Transports other than Wi-Fi and mobile, such as Ethernet or Bluetooth, are reported as
        // unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.MOBILE_5G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NetworkType.UNKNOWN;
            // Every mobile subtype not listed above falls here, including the HSPA, UMTS and EVDO
            // families and any subtype added later, so all of them report as 3G.
            default:
                return NetworkType.MOBILE_3G;
        }
    }
}
