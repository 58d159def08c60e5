package app.net.http;

import okhttp3.Call;

/**
 * The answer to a BaseRequest: onSuccess gets the reply parsed as T, onError a failed transport, an
 * HTTP error or an unreadable reply (with the HTTP code, or 0); onAfter runs last in every case.
 */
public abstract class RequestCallback<T> {

    public void onSuccess(T result) {
    }

    public abstract void onError(Call request, Exception e, int statusCode);

    public void onAfter() {
    }
}
