/*
 * Data for one grid cell; GridViewPagerView opens url on a tap only when it is non-empty.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 宫格的一项：图标、名称和点击打开的地址
 */
@NotProguard
public class GridViewPagerItemViewModel extends BaseViewModel {
    public String icon;
    public String name;
    public String url;
}
