package app.callback;

/**
 * A request's course: onStart, then onSuccess with its result or onError.
 */
public interface ResultCallback2 {

    void onStart();

    void onSuccess(String result);

    void onError(Throwable e);
}
