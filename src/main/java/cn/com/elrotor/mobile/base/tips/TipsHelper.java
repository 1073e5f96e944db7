/*
 * Contract for page tips. In DefaultTipsHelper, the no-argument showError and showEmpty mean no
 * message and no image.
 */
package cn.com.elrotor.mobile.base.tips;

/**
 * 页面的加载、出错、空数据提示
 */
public interface TipsHelper {

    /**
     * @param firstPage 第一页时整页显示加载中
     */
    void showLoading(boolean firstPage);

    void hideLoading();

    void showError(boolean firstPage);

    /**
     * 第一页出错时整页显示出错提示（点击重试），否则只弹出消息
     */
    void showError(boolean firstPage, String errorMessage);

    void hideError();

    void showEmpty();

    void showEmpty(int imageResId);

    void hideEmpty();

    void setPaddingBottom(int paddingBottom);
}
