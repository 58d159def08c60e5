package com.dorvoria.forum.activity.publish.camera;

/**
 * The capture screen's states and choices.
 */
public class CameraConfig {

    public enum RecordState {
        STATE_CLOCK, STATE_RECORDING, STATE_RECORD_STOP, STATE_BEFORE_RECORD
    }

    public enum CAPTURE_MODE {
        PHOTO, VIDEO
    }

    public enum FLASH_STATE {
        ON, OFF, DISABLE
    }

    /** Record speed: t ms of recording last t / value ms in the video. */
    public enum SPEED {
        SPEED_SLOW(0.5), SPEED_STANDARD(1), SPEED_FAST(2);

        private final double value;

        SPEED(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }
}
