/*
 * Holds one service result's title, its link and the keyword to highlight; every field starts
 * null.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;

/**
 * 搜到的便民服务：标题（keyword 标红）和链接
 */
public class ServiceItemViewViewModel extends BaseViewModel {
    public String title;
    public String keyword;
    public String url;
}
