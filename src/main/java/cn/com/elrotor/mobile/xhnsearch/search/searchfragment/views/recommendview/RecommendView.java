/*
 * Search result view for a recommended item. It binds a RecommendViewModel to
 * search_recommend_view. On a root click it asks the web view service from SPIInstance to open the
 * item's url with the application context.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchRecommendViewBinding;

public class RecommendView extends BaseCustomView<SearchRecommendViewBinding,RecommendViewModel > {

    public RecommendView(@NonNull Context context) {
        super(context, false);
    }

    @Override
    public void onRootClick(View v) {
        // viewModel and its item must be set before a click, or this lookup throws.
        SPIInstance.getWebViewService().openUrl(ComposeBaseApplication.appContext, viewModel.item.url);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.search_recommend_view;
    }

    @Override
    public void setDataToView(RecommendViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }
}
