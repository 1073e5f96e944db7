/*
 * Callback for an action on a list item view, receiving the view and its model.
 */
package cn.com.elrotor.mobile.base.customview;

import android.view.View;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;

/**
 * 列表条目view上的操作回调
 */
public interface IActionListener {

    void onAction(View view, BaseComposableModel model);
}
