package com.valvoza.shop.webcore.core.weblife;

/**
 * The host's lifecycle, handed on to a page.
 */
public interface ICusWebLifeCycle {
    void onDestroy();

    void onPause();

    void onResume();
}
