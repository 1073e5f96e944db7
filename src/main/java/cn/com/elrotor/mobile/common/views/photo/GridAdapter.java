/*
 * Backs a photo GridView. Each entry in the path list becomes a fixed 70 dp square ImageView: a
 * null or empty path shows the add-photo icon, and any other path is loaded by Glide. The adapter
 * keeps the caller's list itself, not a copy, so callers change that list and then call setData to
 * refresh the grid.
 */
package cn.com.elrotor.mobile.common.views.photo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import cn.com.elrotor.mobile.common.R;

/**
 * 发布页的照片网格：每格一张 70dp 的图，空路径一格是"添加"按钮。
 * 与调用方共用同一个列表，改动后调 setData 刷新。
 */
public class GridAdapter extends BaseAdapter {
    private final Context context;
    private List<String> paths;
    private final boolean centerCrop;

    public GridAdapter(Context context, List<String> paths) {
        this(context, paths, false);
    }

    /**
     * @param centerCrop 照片裁剪铺满格子，否则完整显示
     */
    public GridAdapter(Context context, List<String> paths, boolean centerCrop) {
        this.context = context;
        this.paths = paths;
        this.centerCrop = centerCrop;
    }

    public void setData(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so setData(null) clears the grid.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight back, as the views handed out here are ImageViews.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // 70 dp is truncated to whole pixels: density 2.75 gives 192.5, stored as 192.
            int size = (int) (70 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        String path = paths.get(position);
        // A null or empty path marks the add slot; its icon is always fitted inside the cell,
        // whatever centerCrop says.
        if (TextUtils.isEmpty(path)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context).load(R.drawable.icon_add_photo).into(imageView);
        } else {
            imageView.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            Glide.with(context).load(path).into(imageView);
        }
        return imageView;
    }
}
