// Stand-in for the Qiniu PLDroidShortVideo SDK's video encode setting (the SDK is not served).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    private boolean constFrameRate;

    public PLVideoEncodeSetting(Context context) {
    }

    public void setPreferredEncodingSize(int width, int height) {
    }

    public void setEncodingBitrate(int bitrate) {
    }

    public void setEncodingFps(int fps) {
    }

    public void setHWCodecEnabled(boolean enabled) {
    }

    public void setConstFrameRateEnabled(boolean enabled) {
        constFrameRate = enabled;
    }

    public boolean IsConstFrameRateEnabled() {
        return constFrameRate;
    }
}
