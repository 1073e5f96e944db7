/*
 * Renders one reporter action item from the reporter_action_view layout through data binding, and
 * opens XiangWenDetailActivity when the item's root is tapped. setDataToView hands the item view
 * model to the binding. onRootClick reads id, type, url and title from the bound viewModel and
 * passes them as intent extras.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ReporterActionViewBinding;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;

public class ReporterActionRecyclerViewItemView extends BaseCustomView<ReporterActionViewBinding, ReporterActionRecyclerViewItemViewModel> {
    public ReporterActionRecyclerViewItemView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.reporter_action_view;
    }

    @Override
    public void setDataToView(ReporterActionRecyclerViewItemViewModel viewModel) {
        // The layout reads the item's fields through this bound variable, so the binding must be
        // set before the item is shown.
        dataBinding.setViewModel(viewModel);
    }

    @Override
    public void onRootClick(View v) {
        // 启动详情页
        final Intent intent = new Intent(v.getContext(), XiangWenDetailActivity.class);
        // Each extra key is the name the detail activity receives. Renaming a key here changes
        // what that page gets.
        intent.putExtra("id", viewModel.id);//详情id
        intent.putExtra("type", viewModel.type);// 详情 type
        intent.putExtra("url", viewModel.url);// 详情url
        intent.putExtra("title", viewModel.title);// 标题
        // The flag is always false for items opened from this view.
        intent.putExtra("is_complaint", false);
        v.getContext().startActivity(intent);
    }
}
