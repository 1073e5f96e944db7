/*
 * Holds the heading text shown above one group of search results; it starts null.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;

/**
 * 搜索结果里一组的标题
 */
public class LabelViewModel extends BaseViewModel {
    public String title;
}
