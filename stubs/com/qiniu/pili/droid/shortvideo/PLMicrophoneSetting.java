// Stand-in for the Qiniu PLDroidShortVideo SDK's microphone setting (the SDK is not served).
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
    public void setNSEnabled(boolean enabled) {
    }
}
