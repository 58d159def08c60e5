/*
 * addCallback queues callbacks, and notifyLoaded gives the result to every callback queued so far
 * and empties the list. A later load reaches only callbacks added after that.
 */
package app.callback.holder;

import java.util.ArrayList;
import java.util.List;

import app.callback.LoadCallback;

/**
 * The callbacks waiting for the next load: each is told once, then dropped.
 */
public class LoadStateHolder {

    private final List<LoadCallback> callbacks = new ArrayList<>();

    public synchronized void addCallback(LoadCallback callback) {
        callbacks.add(callback);
    }

    public void notifyLoaded(boolean isSuccess) {
        List<LoadCallback> waiting;
        // The list is copied and cleared under the lock, but the callbacks run outside it. A
        // callback that registers again therefore waits for the next load, not this one.
        synchronized (this) {
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (LoadCallback callback : waiting) {
            callback.onBaseSettingReceived(isSuccess);
        }
    }
}
