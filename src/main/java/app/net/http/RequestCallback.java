package app.net.http;

import android.widget.Toast;

import com.dorvoria.forum.MyApplication;
import com.dorvoria.forum.base.retrofit.BaseEntity;

import okhttp3.Call;

/**
 * The answer to a BaseRequest: onSuccess gets the reply parsed as T, onError a failed transport, an
 * HTTP error or an unreadable reply (with the HTTP code, or 0); onAfter runs last in every case.
 */
public abstract class RequestCallback<T> {

    /** A reply that the server refused (a BaseEntity whose ret is not 0) shows the server's text. */
    public void onSuccess(T result) {
        if (result instanceof BaseEntity && ((BaseEntity<?>) result).getRet() != 0) {
            Toast.makeText(MyApplication.getInstance(), ((BaseEntity<?>) result).getText(), Toast.LENGTH_SHORT).show();
        }
    }

    public abstract void onError(Call request, Exception e, int statusCode);

    public void onAfter() {
    }
}
