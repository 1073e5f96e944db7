/*
 * Renders a banner item from a data-bound layout and opens its link when tapped. setDataToView
 * hands the model to the binding, and onRootClick parses the model's url into a Uri for
 * SchemeUtil.openUri.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenHomeBannerBinding;

@SuppressLint("ViewConstructor")
public class XiangwenBannerView extends BaseCustomView<XiangwenHomeBannerBinding, XiangwenBannerViewModel> {
    public XiangwenBannerView(Context context) {
        super(context, false);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.xiangwen_home_banner;
    }

    @Override
    public void setDataToView(XiangwenBannerViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }
    @Override
    public void onRootClick(View view) {
        // Reads the base class's viewModel field, so a model must have been set before the first
        // tap.
        SchemeUtil.openUri(view.getContext(), Uri.parse(viewModel.url));
    }
}
