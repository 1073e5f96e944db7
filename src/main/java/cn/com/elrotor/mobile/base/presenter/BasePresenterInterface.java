/*
 * Presenter contract for MVP: attachView hands in the view, and detachView ends the link.
 */
package cn.com.elrotor.mobile.base.presenter;

/**
 * MVP中presenter的公共接口
 */
public interface BasePresenterInterface<V extends BaseViewInterface> {

    void attachView(V view);

    void detachView();
}
