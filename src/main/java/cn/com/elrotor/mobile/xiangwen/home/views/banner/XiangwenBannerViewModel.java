/*
 * Holder for a banner's image address and the address it links to; both are null until set.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.banner;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

@NotProguard
public class XiangwenBannerViewModel extends BaseViewModel {
    public String bannerImageUrl;
    public String url;
}
