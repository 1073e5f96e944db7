/*
 * Receives a model's outcome, either data or an error frame, each with paging info passed as
 * varargs.
 */
package cn.com.elrotor.composebase.mvvm.model;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;

/**
 * Model 加载结果的接收方。
 */
public interface IBaseModelListener<D> {
    void onLoadFinish(MvvmBaseModel<?, ?> model, D data, PagingResult... pageResult);

    void onLoadFail(MvvmBaseModel<?, ?> model, VocBaseResponse errorBean, PagingResult... pageResult);
}
