/*
 * Common MVP view contract; the flag says whether the first page is loading.
 */
package cn.com.elrotor.mobile.base.presenter;

/**
 * MVP中view的公共接口
 */
public interface BaseViewInterface {

    void showLoading(boolean firstPage);
}
