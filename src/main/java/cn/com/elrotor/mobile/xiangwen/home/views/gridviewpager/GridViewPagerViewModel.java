/*
 * Holds the grid entries for GridViewPagerView; the list starts empty rather than null, so callers
 * can add to it directly.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager;

import java.util.ArrayList;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewPagerItemViewModel;

public class GridViewPagerViewModel extends BaseViewModel {
    public ArrayList<GridViewPagerItemViewModel> items = new ArrayList<>();
}
