/*
 * Shows a full-screen, swipeable gallery built in code: a black FrameLayout holding a ViewPager,
 * with a text label pinned to the bottom. The image URLs, title and start index come from the
 * intent. The pager adapter creates a Glide-loaded ImageView for each page as the pager asks for
 * it and removes it when the pager drops the page. A page listener keeps the label in step with
 * the current page, and tapping any image closes the activity.
 */
package cn.com.elrotor.mobile.common.imagebrowser;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;

/**
 * 图片浏览：extra 里的 imgs 左右翻看，从第 point 张开始，底部显示标题和“序号/总数”
 */
public class ImageBrowserActivity extends BaseSlideBackActivity {

    public ViewPager viewPager;
    public TextView indexText;
    private String[] imgs;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgs = getIntent().getStringArrayExtra("imgs");
        // A missing array becomes an empty one, so getCount and the label never see null.
        if (imgs == null) imgs = new String[0];
        title = getIntent().getStringExtra("title");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager);
        indexText = new TextView(this);
        indexText.setTextColor(Color.WHITE);
        indexText.setPadding(32, 32, 32, 32);
        // Full width, wrapped height, and gravity BOTTOM keep the label across the foot of the
        // pager.
        root.addView(indexText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing
                // identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Tapping any page finishes the activity.
                image.setOnClickListener(v -> finish());
                Glide.with(image).load(imgs[position]).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamped to a valid index: with 5 images, a point of 9 becomes 4 and -2 becomes 0; with
        // no images, min gives -1 and max lifts it to 0.
        int point = Math.max(0, Math.min(getIntent().getIntExtra("point", 0), imgs.length - 1));
        viewPager.setCurrentItem(point);
        // Called directly because onPageSelected fires only when the page changes; starting at
        // page 0 would otherwise leave the label blank.
        showIndex(point);
    }

    private void showIndex(int position) {
        // Numbering starts at 1: position 2 of 5 with title T shows "T  3/5", and without a title
        // just "3/5".
        indexText.setText((title == null ? "" : title + "  ") + (position + 1) + "/" + imgs.length);
    }
}
