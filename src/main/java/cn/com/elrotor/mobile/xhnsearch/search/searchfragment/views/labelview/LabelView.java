/*
 * Search result view that binds a LabelViewModel into the search_label_view layout through data
 * binding. It adds no behavior of its own beyond that binding.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchLabelViewBinding;

public class LabelView extends BaseCustomView<SearchLabelViewBinding,LabelViewModel > {

    public LabelView(@NonNull Context context) {
        super(context, false);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.search_label_view;
    }

    @Override
    public void onRootClick(View v) {

    }

    @Override
    public void setDataToView(LabelViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }
}
