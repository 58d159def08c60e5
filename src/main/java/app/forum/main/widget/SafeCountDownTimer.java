package app.forum.main.widget;

import android.os.CountDownTimer;

/**
 * A countdown on the main thread whose callbacks stop once it is cancelled.
 */
public abstract class SafeCountDownTimer extends CountDownTimer {

    public SafeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
