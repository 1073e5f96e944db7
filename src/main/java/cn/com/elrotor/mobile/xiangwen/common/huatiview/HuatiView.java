/*
 * A topic row bound entirely through data binding. Tapping it does nothing.
 */
package cn.com.elrotor.mobile.xiangwen.common.huatiview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.HuatiViewBinding;

/**
 * 话题条目
 */
public class HuatiView extends BaseCustomView<HuatiViewBinding, HuatiViewModel> {
    public HuatiView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.huati_view;
    }

    @Override
    public void setDataToView(HuatiViewModel viewModel) {
        // The layout's binding expressions read the fields of the model set here.
        dataBinding.setViewModel(viewModel);
    }

    /**
     * Left empty, so a tap on a topic row has no effect.
     */
    @Override
    public void onRootClick(View view) {
    }
}
