/*
 * Moves an Observable's or Flowable's subscribing work onto the io scheduler and its emissions
 * onto the Android main thread. transform returns a Threads that can be passed to compose on
 * either kind of stream.
 */
package com.dorvoria.forum.base.retrofit.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Runs the request on the io scheduler and delivers on the main thread, for an Observable or a
 * Flowable.
 */
public class RxTransformer {

    public static <T> Threads<T> transform() {
        return new Threads<>();
    }

    public static class Threads<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // subscribeOn picks where the upstream work starts, and observeOn picks where onNext
            // and the terminal events reach the subscriber, so RxSubscriber's callbacks run on the
            // main thread.
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
