/*
 * Feeds the witness home ViewPager one fragment per channel tag and creates each page lazily in
 * getItem. A page is either a WitnessListFragment that receives classId and className, or a
 * MediaWebPageFragment that receives the tag's url. The second kind appears only outside remote
 * mode, for tags whose type is not "1". The tag list is held by reference, not copied.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.ComposeBaseApplication;

import java.util.ArrayList;

public class WitnessChannelAdapter extends FragmentStatePagerAdapter {
    public ArrayList<WitnessHomePresenter.Tag> tags;

    public WitnessChannelAdapter(FragmentManager fm, ArrayList<WitnessHomePresenter.Tag> tags) {
        super(fm);
        new ArrayList<>();
        this.tags = tags;
    }

    /**
     * Returns the fragment already held for this position if there is one, and otherwise creates
     * it through getItem, so callers can reach the live page.
     */
    public Fragment getInstantiatedFragment(ViewPager viewPager, int position) {
        return (Fragment) super.instantiateItem(viewPager, position);
    }

    @Override
    public int getCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        // With a null or empty list the method returns null; getCount is then 0, so the pager asks
        // for no pages.
        if (tags != null && tags.size() > 0) {
            Bundle bundle;
            // In remote mode every tag becomes a native list, whatever its type.
            if (ComposeBaseApplication.isXhnRmt) {
                fragment = new WitnessListFragment();
                bundle = new Bundle();
                bundle.putString("classId", tags.get(i).classId);
                bundle.putString("className", tags.get(i).name);
                fragment.setArguments(bundle);

            } else {
                // type "1" is a native video list, anything else is shown as a web page
                if("1".equalsIgnoreCase(tags.get(i).type)){
                    fragment = new WitnessListFragment();
                    bundle = new Bundle();
                    bundle.putString("classId", tags.get(i).classId);
                    bundle.putString("className", tags.get(i).name);
                    fragment.setArguments(bundle);
                } else {
                    fragment = new MediaWebPageFragment();
                    bundle = new Bundle();
                    bundle.putString("url", tags.get(i).url);
                    fragment.setArguments(bundle);
                }

            }
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).name;
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
