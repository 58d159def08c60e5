package com.dorvoria.forum.base.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A Retrofit callback that sorts the reply: a BaseEntity with ret 0 goes to onSuc, another ret to
 * onOtherRet; an HTTP error, an empty reply or a failed transport goes to onFail (with the HTTP
 * code, or 0). onAfter runs last in every case.
 */
public abstract class QfCallback<T> implements Callback<T> {

    public abstract void onSuc(T t);

    public abstract void onFail(Call<T> call, Throwable t, int errorNo);

    public abstract void onOtherRet(T t, int ret);

    public abstract void onAfter();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFail(call, new HttpException(response), response.code());
        } else if (body instanceof BaseEntity && ((BaseEntity<?>) body).getRet() != 0) {
            onOtherRet(body, ((BaseEntity<?>) body).getRet());
        } else {
            onSuc(body);
        }
        onAfter();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(call, t, 0);
        onAfter();
    }
}
