/*
 * Wraps one recommended item's router. The router is created up front, so item is never null
 * unless it is reassigned.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview;

import cn.com.elrotor.mobile.common.customview.BaseRouter;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;

/**
 * 推荐的一条内容：标题和链接
 */
public class RecommendViewModel extends BaseViewModel {
    public BaseRouter item = new BaseRouter();
}
