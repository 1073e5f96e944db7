/*
 * Contract for a view that shows one BaseViewModel item, with an action listener and a style.
 */
package cn.com.elrotor.mobile.base.customview;

/**
 * 显示一条数据的view
 */
public interface IView<T extends BaseViewModel> {

    void setActionListener(IActionListener actionListener);

    void setData(T data);

    void setStyle(int style);
}
