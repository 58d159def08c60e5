// Stand-in for the Qiniu PLDroidShortVideo SDK's record setting (the SDK is not served).
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {
    long maxRecordDuration = 10000;
    private boolean speedVariable;
    private String videoFilepath;

    public void setMaxRecordDuration(long maxRecordDuration) {
        this.maxRecordDuration = maxRecordDuration;
    }

    public void setRecordSpeedVariable(boolean variable) {
        speedVariable = variable;
    }

    public boolean IsRecordSpeedVariable() {
        return speedVariable;
    }

    /**
     * The directory is ignored here, whereas the SDK keeps its recorded section files in it.
     */
    public void setVideoCacheDir(String dir) {
    }

    public void setVideoFilepath(String path) {
        videoFilepath = path;
    }

    public String getVideoFilepath() {
        return videoFilepath;
    }
}
