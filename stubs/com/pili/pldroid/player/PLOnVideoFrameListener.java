package com.pili.pldroid.player;

/** Stand-in for PLDroidPlayer's frame listener: a decoded frame with its size, format and time. */
public interface PLOnVideoFrameListener {

    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long timestamp);
}
