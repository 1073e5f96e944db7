/*
 * Base MVP presenter that keeps the attached view and registers itself on RxBus when asked.
 * detachView only unregisters from RxBus and leaves view set.
 */
package cn.com.elrotor.mobile.base.presenter;

import cn.com.elrotor.composebase.rxbus.RxBus;

public class BasePresenter<V extends BaseViewInterface> implements BasePresenterInterface<V> {

    public V view;

    /**
     * 是否先显示缓存的数据
     */
    public boolean isUseCacheData;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        unBindRxBus();
    }

    public void bindRxBus() {
        RxBus.getInstance().register(this);
    }

    public void unBindRxBus() {
        RxBus.getInstance().unregister(this);
    }
}
