package cn.com.elrotor.mobile.base.customview;

/**
 * IView显示的数据的基类
 */
public class BaseViewModel {
}
