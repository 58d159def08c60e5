/*
 * A process-wide singleton that turns raw progress values into start, update, finish and reset
 * events for one WebProgressCallback. setListener replaces that listener and returns the instance
 * for chaining, and with no listener every event is dropped.
 */
package web.ui;

public class ProgressDispatcher implements ProgressObserver {

    public WebProgressCallback listener;

    public final static ProgressDispatcher instance = new ProgressDispatcher();

    public static ProgressDispatcher getInstance() {
        return instance;
    }

    public ProgressDispatcher setListener(WebProgressCallback listener) {
        this.listener = listener;
        return this;
    }

    public void startProgress() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public void updateProgress(int newProgress) {

        if (listener != null) {
            listener.setProgress(newProgress);
        }
    }


    public void finishProgress() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void resetProgress() {
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * 0 resets; 1 to 10 only starts, without forwarding the value; 11 to 94 forwards the value;
     * anything else, including 95 to 100 and negatives, forwards the value and then finishes. For
     * example, 50 gives setProgress(50), and 100 gives setProgress(100) followed by onFinish().
     */
    @Override
    public void onProgressChanged(int newProgress) {
        if (newProgress == 0) {
            this.resetProgress();
        } else if (newProgress > 0 && newProgress <= 10) {
            this.startProgress();
        } else if (newProgress > 10 && newProgress < 95) {
            this.updateProgress(newProgress);
        } else {
            this.updateProgress(newProgress);
            this.finishProgress();
        }
    }
}
