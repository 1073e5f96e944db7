/*
 * Holds the followed accounts shown in the first row of the focus page; XinHuNanHaoFocusModel
 * fills focusList on page one only.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

/**
 * 关注页的第一项：关注的号；为空时页面改为推荐关注
 */
class XinHuNanHaoFocusViewModel : BaseViewModel() {
    val focusList = mutableListOf<XinHuNanHaoRecommendItemViewModel>()
}
