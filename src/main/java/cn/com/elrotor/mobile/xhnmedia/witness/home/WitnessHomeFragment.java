/*
 * Builds the witness home tab screen from a data-binding layout and drives it through
 * WitnessHomePresenter. init creates an empty adapter, sets up tips whose retry reloads channels,
 * hooks the order, personal center and search buttons, asks the presenter for channels and binds
 * RxBus. When the presenter calls updateChannels, the tabs and a new adapter are built from its
 * tag list. The presenter resumes with the fragment and is released when the view is destroyed.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessSubmitStateEvent;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessHomeBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.search.WitnessSearchActivity;

import com.angcyo.tablayout.delegate.ViewPager1Delegate;

import java.util.ArrayList;

public class WitnessHomeFragment extends BaseMvpFragment<WitnessHomePresenter> implements WitnessHomePresenter.IWitnessHomeView, View.OnClickListener {

    public FragmentWitnessHomeBinding binding;
    public WitnessChannelAdapter channelAdapter;


    @Override
    public int setContentView() {
        // No layout id is given; with isUserDataBinding returning true, the view comes from
        // getDataBindingView.
        return 0;
    }


    @Override
    public boolean isUserDataBinding() {
        return true;
    }

    @Override
    public View getDataBindingView(ViewGroup container) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_witness_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void init() {
        // Created empty so that showError2 can call getCount before any channels arrive; it is not
        // yet set on the pager.
        channelAdapter = new WitnessChannelAdapter(getChildFragmentManager(), new ArrayList<>());
        // Keeps up to three pages on each side of the current one alive, so nearby channel pages
        // keep their state when swiped away.
        binding.viewPager.setOffscreenPageLimit(3);
        // bind the tab layout to the view pager
        ViewPager1Delegate.Companion.install(binding.viewPager, binding.tabLayoutContainer.tabLayout);
        initTips(binding.contentLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                refresh();
            }
        });
        binding.orderId.setOnClickListener(this);
        binding.personalCenter.setOnClickListener(this);
        binding.searchBar.setOnClickListener(this);
        presenter.loadChannels();
        bindRxBus();
    }

    @Override
    public WitnessHomePresenter createPresenter() {
        return new WitnessHomePresenter();
    }

    private void refresh() {
        presenter.reloadChannels();
    }

    @Override
    public void setTitle(int resId) {
        binding.titleText.setText(resId);
    }

    @Override
    public void updateChannels() {
        // An empty tag list leaves the current tabs and adapter in place.
        if (presenter.getTags().size() > 0) {
            addTabs(presenter.getTags());
            // A new adapter replaces the old one instead of updating its list.
            channelAdapter = new WitnessChannelAdapter(getChildFragmentManager(), presenter.getTags());
            binding.viewPager.setAdapter(channelAdapter);
            binding.viewPager.setCurrentItem(0);
        }
    }


    public final void addTabs(ArrayList<WitnessHomePresenter.Tag> tags) {
        if (tags.size() > 0) {
            // Old tab views are cleared first so that a reload does not duplicate tabs.
            binding.tabLayoutContainer.tabLayout.removeAllViews();

            for (int i = 0; i < tags.size(); i++) {
                WitnessHomePresenter.Tag tag = tags.get(i);
                TextView tabView = (TextView) View.inflate(this.mContext, R.layout.item_media_video_tablayout_view, null);
                tabView.setText(tag.name);
                binding.tabLayoutContainer.tabLayout.addView(tabView);
                // Only the first tab gets a start margin of dimen x13, and only the last gets an
                // end margin. With a single tag only the start margin applies, because the first
                // branch wins.
                if (i == 0) {
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) tabView.getLayoutParams();
                    param.setMargins(mContext.getResources().getDimensionPixelOffset(R.dimen.x13), 0, 0, 0);
                    tabView.setLayoutParams(param);
                } else if (i == tags.size() - 1) {
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) tabView.getLayoutParams();
                    param.setMargins(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.x13), 0);
                    tabView.setLayoutParams(param);
                }
            }
        }
    }


    @Override
    public void showError2(String message) {
        // The full-page error shows only while no channel page exists. With five loaded channels,
        // getCount is 5 and the message is dropped.
        if (channelAdapter.getCount() <= 0)
            getTips().showError(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_id) {
            presenter.changeOrder();
            // Blocks further clicks on the order button for 2000 ms after a change.
            CommonTools.preventRepeatedClick(v, 2000);
        } else if (v.getId() == R.id.personal_center) {
            SPIInstance.getMediaService().startWitnessPersonalHomePageActivity("个人作品集", true, null, null);

        } else if (v.getId() == R.id.search_bar) {
            Intent intent = new Intent(getActivity(), WitnessSearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.release();
    }


    @Subscribe
    public void onSubmitStateChanged(WitnessSubmitStateEvent event) {
        // State 0 shows the idle view; any other value shows the submitting view.
        if(event.state == 0) {
            binding.submitStateView.showIdle();
        } else{
            binding.submitStateView.showSubmitting();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }
}
