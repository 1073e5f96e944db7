/*
 * Swipes through a list of witness videos passed in the Intent and plays the page in view in the
 * shared VideoPlayer, with a bottom bar for the author and likes. onCreate reads videoList and the
 * start index and builds a PagerAdapter that tags each page with its position. Page selection goes
 * to show, which finds the page by that tag, records it in current, refreshes the bar and starts
 * playback. like and showPersonalPanel act on the item at current. The panel closes through an
 * RxBus event, so registration happens in onCreate and unregistration in onDestroy.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.videoplayer.VideoPlayer;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.detailpersonalfragment.WitnessDetailPersonalFragment;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.detailpersonalfragment.WitnessDetailPersonalFragmentTopLeftBtnClickedEvent;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.zan.WitnessZanUtil;

import java.util.ArrayList;

/**
 * 目击者视频详情：左右滑动切换列表里的视频，当前页用共享播放器播放，可点赞
 */
public class WitnessDetailActivity extends BaseSlideBackActivity {
    public ArrayList<Witness> videoList = new ArrayList<>();
    /**
     * -1 means no page has been shown yet; like and showPersonalPanel then do nothing.
     */
    public int current = -1;
    public ViewPager pager;
    public TextView likeView;
    public TextView authorView;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witness_detail);
        Object list = getIntent().getSerializableExtra("videoList");
        if (list instanceof ArrayList) videoList = (ArrayList<Witness>) list;
        int index = 0;
        try {
            // The index arrives as a string; a missing or non-numeric value makes parseInt throw
            // NumberFormatException, and the start stays at 0.
            index = Integer.parseInt(getIntent().getStringExtra("index"));
        } catch (NumberFormatException ignored) {
        }
        // Clamps the index into the list: with 5 videos, an index of 9 becomes 4. With an empty
        // list, min gives -1 and max brings it back to 0, which goes unused because nothing is
        // shown.
        index = Math.max(0, Math.min(index, videoList.size() - 1));

        pager = findViewById(R.id.witness_pager);
        likeView = findViewById(R.id.witness_like);
        authorView = findViewById(R.id.witness_author);
        findViewById(R.id.witness_back).setOnClickListener(v -> finish());
        likeView.setOnClickListener(v -> like());
        authorView.setOnClickListener(v -> showPersonalPanel());
        RxBus.getInstance().register(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return videoList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(container.getContext());
                // show finds the page with findViewWithTag(position), which compares the boxed
                // Integer by equals, so the tag must be the page index.
                page.setTag(position);
                page.setBackgroundColor(Color.BLACK);
                TextView title = new TextView(container.getContext());
                title.setTextColor(Color.WHITE);
                title.setPadding(24, 24, 24, 160);
                title.setText(videoList.get(position).title);
                page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(position);
            }
        });
        if (!videoList.isEmpty()) {
            pager.setCurrentItem(index, false);
            int first = index;
            // The lambda needs an effectively final copy of index. Posting defers show until the
            // pager has laid out and created its pages. The explicit call also covers the starting
            // page, for which setCurrentItem may not report a selection.
            pager.post(() -> show(first));
        }
    }

    /**
     * 播放第 position 个视频，底栏换成它的作者和点赞
     */
    public void show(int position) {
        // The posted call and onPageSelected can both ask for the same page; playback starts only
        // once.
        if (position == current) return;
        ViewGroup page = pager.findViewWithTag(position);
        // A page that has not been created yet leaves current unchanged, so a later call for the
        // same position still runs.
        if (page == null) return;
        current = position;
        Witness witness = videoList.get(position);
        authorView.setText(witness.username);
        updateLike(witness);
        VideoPackage videoPackage = new VideoPackage();
        videoPackage.video.url = witness.video == null ? "" : witness.video;
        videoPackage.title = witness.title;
        videoPackage.cover = witness.picture == null ? "" : witness.picture;
        VideoPlayer.getObtainInstance().play(this, videoPackage, page, false);
    }

    /**
     * 每条视频只能赞一次
     */
    public void like() {
        if (current < 0) return;
        Witness witness = videoList.get(current);
        if (SharedPreferencesTools.isWitnessed(witness.id)) return;
        WitnessZanUtil.likeWitness(witness.id);
        int upvote = 0;
        try {
            // The count is kept as a string: "12" becomes "13", and null or non-numeric text
            // counts as 0, so it becomes "1". The shown count is raised whatever likeWitness does.
            upvote = Integer.parseInt(witness.upvote);
        } catch (NumberFormatException ignored) {
        }
        witness.upvote = String.valueOf(upvote + 1);
        updateLike(witness);
    }

    /**
     * 作者的个人主页以面板盖在视频上，面板左上角关闭它
     */
    public void showPersonalPanel() {
        if (current < 0) return;
        Witness witness = videoList.get(current);
        Bundle args = new Bundle();
        args.putString("uid", witness.userid);
        args.putString("title", witness.username);
        WitnessDetailPersonalFragment panel = new WitnessDetailPersonalFragment();
        panel.setArguments(args);
        // The container is shown before commitNow runs the transaction synchronously; replace
        // means a second tap swaps in a fresh panel rather than stacking another.
        findViewById(R.id.witness_personal_panel).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.witness_personal_panel, panel).commitNow();
    }

    @Subscribe
    public void onPersonalPanelClosed(WitnessDetailPersonalFragmentTopLeftBtnClickedEvent event) {
        Fragment panel = getSupportFragmentManager().findFragmentById(R.id.witness_personal_panel);
        // The null check covers a close event that arrives when no panel is open; hiding the
        // container then reverses showPersonalPanel.
        if (panel != null) getSupportFragmentManager().beginTransaction().remove(panel).commitNow();
        findViewById(R.id.witness_personal_panel).setVisibility(View.GONE);
    }

    private void updateLike(Witness witness) {
        likeView.setSelected(SharedPreferencesTools.isWitnessed(witness.id));
        // The selected state mirrors the stored like, and a null count is shown as 0.
        likeView.setText(getString(R.string.witness_zan) + " " + (witness.upvote == null ? "0" : witness.upvote));
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayer.getObtainInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayer.getObtainInstance().resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
        // The shared player is released here, whereas onPause only pauses it.
        VideoPlayer.getObtainInstance().release();
    }
}
