/*
 * Callbacks for one request. `MvvmBaseModel`'s cache replay calls `onSuccess` with `isFromCache`
 * true.
 */
package cn.com.elrotor.composebase.mvvm.model;

/**
 * 一次请求的结果回调。
 */
public abstract class MvvmNetworkObserver<T> {
    public abstract void onSuccess(T t, boolean isFromCache);

    public abstract void onFailure(ResponseThrowable e);
}
