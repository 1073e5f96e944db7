/*
 * Maps the three pager positions to a new fragment each time the pager asks for one: 0 gives
 * XiangwenHomeJingXuanFragment, 1 gives LatestFeedbackFragment and any other position gives
 * ReporterActionFragment.
 */
package cn.com.elrotor.mobile.xiangwen.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.elrotor.mobile.xiangwen.home.jingxuan.XiangwenHomeJingXuanFragment;
import cn.com.elrotor.mobile.xiangwen.latestfeedback.LatestFeedbackFragment;
import cn.com.elrotor.mobile.xiangwen.reporteraction.ReporterActionFragment;

/**
 * 首页的三个标签页：精选、最新反馈、记者行动，与tabLayout里的三个标签顺序一致
 */
public class XiangWenHomeFragmentAdapter extends FragmentPagerAdapter {

    public XiangWenHomeFragmentAdapter(FragmentManager fm) {
        // With this behavior only the visible page's fragment reaches the resumed state, and the
        // other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new XiangwenHomeJingXuanFragment();
        } else if (position == 1) {
            return new LatestFeedbackFragment();
        }
        // Position 2 lands here; a getCount of 3 keeps the pager from asking for any higher
        // position.
        return new ReporterActionFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
