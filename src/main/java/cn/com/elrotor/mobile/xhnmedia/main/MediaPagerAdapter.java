/*
 * Fragment pager adapter over a fixed FragmentPagerItems collection for the media tab's sub-pages.
 * getFragment looks a page up by position alone, through getPage of FragmentPagerItemAdapter.
 */
package cn.com.elrotor.mobile.xhnmedia.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 视听页的子页面
 */
public class MediaPagerAdapter extends FragmentPagerItemAdapter {

    public MediaPagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }

    /**
     * 该位置已创建的页面，还没创建时为 null
     */
    public Fragment getFragment(ViewPager viewPager, int position) {
        return getPage(position);
    }
}
