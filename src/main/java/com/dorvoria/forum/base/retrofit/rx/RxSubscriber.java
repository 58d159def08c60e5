package com.dorvoria.forum.base.retrofit.rx;

import com.dorvoria.forum.base.retrofit.BaseEntity;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscription;

import retrofit2.HttpException;

/**
 * Subscribes to an Observable or a Flowable: each item goes to onSuccess, a reply whose ret is not
 * 0 to onOtherRet, any other error to onFail (with the HTTP code, or 0); onAfter runs when the
 * stream ends either way.
 */
public abstract class RxSubscriber<T> implements FlowableSubscriber<T>, Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable e, int code);

    public abstract void onOtherRet(BaseEntity entity, int ret);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResponseTransformer.ApiException) {
            BaseEntity entity = ((ResponseTransformer.ApiException) e).entity;
            onOtherRet(entity, entity.getRet());
        } else {
            onFail(e, e instanceof HttpException ? ((HttpException) e).code() : 0);
        }
        onAfter();
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}
