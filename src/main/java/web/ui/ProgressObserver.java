/*
 * A single-method hook through which a raw progress value is reported; ProgressDispatcher
 * implements it.
 */
package web.ui;

public interface ProgressObserver {

    void onProgressChanged(int newProgress);

}
