package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ads SDK's video options (com.qq.e); the stand-in's plain ads have no video.
 */
public class VideoOption {

    public static class Builder {

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
