/*
 * Receives progress-bar events (start, finish, reset and a numeric progress update), as driven by
 * ProgressDispatcher.
 */
package web.ui;

public interface WebProgressCallback {

    void onStart();

    void onFinish();

    void onReset();

    void setProgress(int newProgress);
}
