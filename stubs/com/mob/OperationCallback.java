package com.mob;

/** Stand-in for MobSDK's OperationCallback: the answer to an SDK call. */
public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
