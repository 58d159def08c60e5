package com.dorvoria.forum.entity;

import okhttp3.Call;

/**
 * The answer to HttpClient.download: onSuccess gets the written File, onError the failure.
 */
public interface ResultCallback {

    void onError(Call call, Exception e, int id);

    void onSuccess(Object response);
}
