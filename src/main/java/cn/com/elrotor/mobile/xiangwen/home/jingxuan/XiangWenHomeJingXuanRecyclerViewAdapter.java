/*
 * Maps each list item's view-model class to a numeric view type and builds the matching custom
 * view for that type. The base adapter's mItems supplies the models. getItemViewType picks the
 * type for a position, and onCreateViewHolder receives that number and wraps a new view of the
 * paired class in a BaseViewHolder. Adding a row kind therefore needs a new constant plus a branch
 * in both methods.
 */
package cn.com.elrotor.mobile.xiangwen.home.jingxuan;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiView;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerView;
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastView;
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerView;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryView;
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel;

public class XiangWenHomeJingXuanRecyclerViewAdapter extends BaseRecyclerViewAdapter {

    /**
     * View-type codes run from 1 to 6, one per row kind. getItemViewType returns -1 for any model
     * not listed, so none of these codes may be -1.
     */
    public static final int summaryViewType = 1;
    public static final int gridViewPagerViewType = 2;
    public static final int broadcastViewType = 3;
    public static final int complaintViewType = 4;
    public static final int huatiViewType = 5;
    public static final int bannerViewType = 6;

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first instanceof match wins, so a model that is an instance
        // of two listed classes takes the earlier type.
        if (mItems.get(position) instanceof SummaryViewModel){
            return summaryViewType;
        }
        else if (mItems.get(position) instanceof GridViewPagerViewModel){
            return gridViewPagerViewType;
        }

        else if (mItems.get(position) instanceof BroadcastViewModel){
            return broadcastViewType;
        }
        else if (mItems.get(position) instanceof ComplaintViewModel){
            return complaintViewType;
        }

        else if (mItems.get(position) instanceof HuatiViewModel)
            return huatiViewType;
        else if (mItems.get(position) instanceof XiangwenBannerViewModel) {
            return bannerViewType;
        }
        // Unrecognised model classes fall through to -1, which onCreateViewHolder has no branch
        // for and answers with null.
        return -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built on every call but applied only to the banner view, which then fills the parent's
        // width and wraps its height; the other views are created here without layout params.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        if (viewType == summaryViewType) {
            return new BaseViewHolder(new SummaryView(parent.getContext()));
        } else if (viewType == gridViewPagerViewType) {
            return new BaseViewHolder(new GridViewPagerView(parent.getContext()));
        }
        else if (viewType == broadcastViewType) {
            return new BaseViewHolder(new BroadcastView(parent.getContext()));
        }
        else if (viewType == complaintViewType) {
            return new BaseViewHolder(new ComplaintView(parent.getContext()));
        }

        else if (viewType == huatiViewType) {
            return new BaseViewHolder(new HuatiView(parent.getContext()));
        }
        else if (viewType == bannerViewType) {
            XiangwenBannerView xiangwenBannerView = new XiangwenBannerView(parent.getContext());
            xiangwenBannerView.setLayoutParams(layoutParams);
            return new BaseViewHolder(xiangwenBannerView);
        }
        return null;
    }

}
