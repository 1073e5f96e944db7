/*
 * Puts the total and replied counts from SummaryViewModel into a fixed sentence in the summary
 * text view; tapping the view does nothing.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.summaryview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.SummaryViewBinding;

/**
 * 概况：累计投诉和已回复数
 */
public class SummaryView extends BaseCustomView<SummaryViewBinding, SummaryViewModel> {
    public SummaryView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.summary_view;
    }

    @Override
    public void setDataToView(SummaryViewModel viewModel) {
        // Both counts appear as plain decimal integers; with total 12 and replied 9, those two
        // numbers are placed into the sentence.
        dataBinding.summaryText.setText("累计投诉 " + viewModel.total + " 件，已回复 " + viewModel.replied + " 件");
    }

    @Override
    public void onRootClick(View view) {
    }
}
