package cn.com.elrotor.mobile.common.views.ninegrid;

import android.widget.ImageView;

import java.util.List;

public interface OnItemPictureClickListener {
    /**
     * @param index    被点图片在格子里的序号
     * @param position 被点图片在 urlList 里的位置
     */
    void onItemPictureClick(int index, int position, String url, List<String> urlList, ImageView imageView);
}
