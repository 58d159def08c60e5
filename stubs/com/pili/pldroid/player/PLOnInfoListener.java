package com.pili.pldroid.player;

/** Stand-in for PLDroidPlayer's info listener: what (3 = the video started rendering) and extra. */
public interface PLOnInfoListener {

    void onInfo(int what, int extra);
}
