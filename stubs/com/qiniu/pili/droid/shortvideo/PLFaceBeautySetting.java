// Stand-in for the Qiniu PLDroidShortVideo SDK's face beauty setting (the SDK is not served).
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {
    boolean enabled = true;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
    }

    public void setEnable(boolean enable) {
        enabled = enable;
    }
}
