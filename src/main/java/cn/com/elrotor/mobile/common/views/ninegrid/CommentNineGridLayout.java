/*
 * Picture grid for comment images. setUrlList replaces the URL list, creates one center-cropped
 * ImageView per shown picture loaded through Glide, and requests layout. Unless setIsShowAll(true)
 * was called before it, at most nine pictures are shown. onMeasure and onLayout derive the shape
 * from the child count alone: one picture is a square two-thirds of the content width, four
 * pictures form a 2x2 block, and any other count flows three per row, with spacing between cells
 * and the height fitted to the rows.
 */
package cn.com.elrotor.mobile.common.views.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图片九宫格：1 张大图(宽的 2/3)，4 张 2x2，其余每行 3 张；不显示全部时最多 9 张。
 */
public class CommentNineGridLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;

    private final List<String> urlList = new ArrayList<>();
    private OnItemPictureClickListener listener;
    private boolean isShowAll;
    private int spacing;

    public CommentNineGridLayout(Context context) {
        this(context, null);
    }

    public CommentNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    /**
     * @param spacing 格子间距 dp
     */
    public void setSpacing(int spacing) {
        // Converts dp to px, rounding to the nearest pixel: 5 dp at density 2.75 is 13.75, and
        // adding 0.5 truncates to 14.
        this.spacing = (int) (spacing * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setUrlList(List<String> urls) {
        urlList.clear();
        if (urls != null) {
            urlList.addAll(urls);
        }
        removeAllViews();
        // Without show-all, 12 URLs give 9 cells; the other URLs stay in urlList and still reach
        // the click listener's list.
        int count = isShowAll ? urlList.size() : Math.min(urlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    // Index and position are the same value because the cells map one-to-one onto
                    // the start of urlList.
                    listener.onItemPictureClick(position, position, urlList.get(position), urlList, (ImageView) v);
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(urlList.get(i)).into(imageView);
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // 1 picture gives 1 column, 4 pictures give 2 columns, and any other count gives 3.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // With a width of 300 px and spacing of 6 px, cells are (300 - 12) / 3 = 96 px; a single
        // picture gets 300 * 2 / 3 = 200 px. Four pictures still use the three-column cell size.
        return getChildCount() == 1 ? width * 2 / 3 : (width - spacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
            // Ceiling division: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows.
            int rows = (count + columns() - 1) / columns();
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            // Two rows of 96 px with 6 px spacing give 198 px plus vertical padding. With no
            // children the height stays 0.
            height = rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Takes the size set in onMeasure, so placement depends on measure having run with the
            // same children.
            int size = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (size + spacing);
            int top = getPaddingTop() + (i / columns) * (size + spacing);
            child.layout(left, top, left + size, top + size);
        }
    }
}
