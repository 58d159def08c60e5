// Stand-in for the Qiniu PLDroidShortVideo SDK's audio encode setting (the SDK is not served).
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    public void setHWCodecEnabled(boolean enabled) {
    }
}
