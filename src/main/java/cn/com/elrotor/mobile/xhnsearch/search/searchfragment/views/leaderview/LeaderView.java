/*
 * Search result view for a leader entry. It binds a LeaderViewModel into search_leader_view. On a
 * root click it turns the model's leaderMap into JSON with GsonUtils and opens
 * LeaderDetailActivity with that string under the "map" extra.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LeaderDetailActivity;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchLeaderViewBinding;

public class LeaderView extends BaseCustomView<SearchLeaderViewBinding, LeaderViewModel> {

    public LeaderView(@NonNull Context context) {
        super(context, false);
    }

    @Override
    public void onRootClick(View v) {
        // Starts from the view's own context rather than the application context that the
        // web-based result views use.
        Intent intent = new Intent(getContext(), LeaderDetailActivity.class);
        intent.putExtra("map",GsonUtils.toJson(viewModel.leaderMap));
        getContext().startActivity(intent);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.search_leader_view;
    }

    @Override
    public void setDataToView(LeaderViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }
}
