/*
 * Searches witness videos by keyword and shows the first page of results in a two-column grid.
 * Each successful search replaces both videoList and items in the same order, so the position a
 * cell reports indexes straight into videoList when the detail screen opens. A failed search shows
 * the error as a toast and leaves the previous results in place.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeRecyclerViewAdapter;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 按关键词搜索目击者视频，点击结果打开详情
 */
public class WitnessSearchActivity extends BaseSlideBackActivity {
    /**
     * Parallel to items: entry i is the Witness behind grid cell i.
     */
    public final ArrayList<Witness> videoList = new ArrayList<>();
    public final List<BaseViewModel> items = new ArrayList<>();
    public WitnessHomeRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witness_search);
        findViewById(R.id.common_left).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.witness_search_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter holds items itself, so clearing and refilling it below changes what the grid
        // shows.
        adapter = new WitnessHomeRecyclerViewAdapter(items, this::openVideo);
        recyclerView.setAdapter(adapter);
        EditText input = findViewById(R.id.witness_search_input);
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a search; returning true consumes it, and
            // other actions fall through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    public void search(String word) {
        // An empty or all-whitespace word (trimmed by the caller) sends no request.
        if (word.isEmpty()) return;
        // Only page 1 is fetched; there is no load-more here.
        WitnessApi.searchVideoList(word, 1, new BaseObserver<>(null, new MvvmNetworkObserver<WitnessVideoListBean>() {
            @Override
            public void onSuccess(WitnessVideoListBean bean, boolean isFromCache) {
                videoList.clear();
                items.clear();
                if (bean.data != null) {
                    for (Witness witness : bean.data) {
                        videoList.add(witness);
                        items.add(new WitnessVideoViewModel(witness));
                    }
                }
                // Passes the same list again, which makes the adapter redraw all cells.
                adapter.setItems(items);
                if (items.isEmpty()) MyToast.show(WitnessSearchActivity.this, getString(R.string.witness_search_empty));
            }

            @Override
            public void onFailure(ResponseThrowable e) {
                MyToast.show(WitnessSearchActivity.this, e.getMessage());
            }
        }));
    }

    private void openVideo(int index) {
        Intent intent = new Intent(this, WitnessDetailActivity.class);
        // The index goes as a String, together with the whole result list.
        intent.putExtra("index", String.valueOf(index));
        intent.putExtra("videoList", videoList);
        startActivity(intent);
    }
}
