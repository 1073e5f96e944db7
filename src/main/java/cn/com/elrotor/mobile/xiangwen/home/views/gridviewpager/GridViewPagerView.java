/*
 * Shows GridViewPagerViewModel.items as pages of a ViewPager, each page a four-column GridView of
 * at most PAGE_SIZE items, with CirclePageIndicator marking the current page. setDataToView
 * installs a new PagerAdapter whose pages are sublists of that same items list, so GridAdapter and
 * the click listener read directly from it. A tap on an item opens its url through SchemeUtil only
 * when the url is not empty.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.GridviewpagerViewBinding;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemGridviewBinding;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewPagerItemViewModel;

/**
 * 宫格区：每页两行四列，多于一页时左右滑动，点击宫格打开它的地址
 */
public class GridViewPagerView extends BaseCustomView<GridviewpagerViewBinding, GridViewPagerViewModel> {
    /**
     * Eight items with four columns give two rows per page; changing this value changes both the
     * page count and the sublist bounds.
     */
    private static final int PAGE_SIZE = 8;

    public GridViewPagerView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.gridviewpager_view;
    }

    @Override
    public void setDataToView(GridViewPagerViewModel viewModel) {
        final List<GridViewPagerItemViewModel> items = viewModel.items;
        dataBinding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ceiling division: 9 items give (9 + 7) / 8 = 2 pages, 8 items give 1, and an
                // empty list gives 0.
                return (items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the GridView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                GridView gridView = new GridView(container.getContext());
                gridView.setNumColumns(4);
                // For 10 items, page 1 covers indices 8 up to min(10, 16) = 10, a two-item
                // sublist; the min keeps the last page from running past the end.
                List<GridViewPagerItemViewModel> page = items.subList(position * PAGE_SIZE, Math.min(items.size(), (position + 1) * PAGE_SIZE));
                gridView.setAdapter(new GridAdapter(page));
                gridView.setOnItemClickListener((parent, view, index, id) -> {
                    // index is the position within this page's sublist, which is why page rather
                    // than items is read here.
                    String url = page.get(index).url;
                    if (!TextUtils.isEmpty(url)) {
                        SchemeUtil.openUri(view.getContext(), Uri.parse(url));
                    }
                });
                container.addView(gridView);
                return gridView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Attached after setAdapter, so the indicator's first draw can read the new page count.
        dataBinding.indicator.setViewPager(dataBinding.viewPager);
    }

    @Override
    public void onRootClick(View view) {
    }

    private static class GridAdapter extends BaseAdapter {
        private final List<GridViewPagerItemViewModel> items;

        GridAdapter(List<GridViewPagerItemViewModel> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call makes a new item_gridview binding, and executePendingBindings writes the
            // view model into the views at once rather than on the next frame.
            ItemGridviewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_gridview, parent, false);
            binding.setViewModel(items.get(position));
            binding.executePendingBindings();
            return binding.getRoot();
        }
    }
}
