package com.dorvoria.forum.base.retrofit.rx;

import com.dorvoria.forum.base.retrofit.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Unwraps the server's reply on an Observable or a Flowable: ret 0 gives data, another ret ends the
 * stream with an ApiException that RxSubscriber hands to onOtherRet.
 */
public class ResponseTransformer {

    public static <T> Result<T> handleResult() {
        return new Result<>();
    }

    public static class Result<T> implements ObservableTransformer<BaseEntity<T>, T>, FlowableTransformer<BaseEntity<T>, T> {

        private final Function<BaseEntity<T>, T> data = new Function<BaseEntity<T>, T>() {
            @Override
            public T apply(BaseEntity<T> entity) {
                if (entity.getRet() != 0) {
                    throw new ApiException(entity);
                }
                return entity.getData();
            }
        };

        @Override
        public ObservableSource<T> apply(Observable<BaseEntity<T>> upstream) {
            return upstream.map(data);
        }

        @Override
        public Publisher<T> apply(Flowable<BaseEntity<T>> upstream) {
            return upstream.map(data);
        }
    }

    /** A reply whose ret is not 0. */
    public static class ApiException extends RuntimeException {

        public final BaseEntity<?> entity;

        public ApiException(BaseEntity<?> entity) {
            super(entity.getText());
            this.entity = entity;
        }
    }
}
