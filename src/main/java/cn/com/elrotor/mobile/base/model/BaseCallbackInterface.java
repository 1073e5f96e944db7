/*
 * Request callback where success and failure both receive a value of type T.
 */
package cn.com.elrotor.mobile.base.model;

/**
 * 请求结果回调
 */
public interface BaseCallbackInterface<T> {

    void onSuccess(T data);

    void onFailure(T data);

    void onFinish();
}
