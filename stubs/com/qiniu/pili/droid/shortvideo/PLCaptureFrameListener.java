// Stand-in for the Qiniu PLDroidShortVideo SDK's frame capture listener (the SDK is not served).
package com.qiniu.pili.droid.shortvideo;

public interface PLCaptureFrameListener {
    void onFrameCaptured(PLVideoFrame frame);
}
