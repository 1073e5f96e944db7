/*
 * Renders one search result row with a title, optional content, up to three thumbnails, a status
 * badge and a time line, and opens detail_url in the web view service on a root click.
 * setDataToView binds the model, then sets visibility, loads images with Glide and styles the
 * badge from check_state, using hostContext for its color and drawable lookups. When a keyword
 * comes from the constructor, onDataUpdated recolors the text already bound into tvTitle so that
 * its first keyword match shows in red.
 */
package cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.WzListItemBaseForSearchBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

@SuppressLint("ViewConstructor")
public class ZWItemView extends BaseCustomView<WzListItemBaseForSearchBinding, ZWItemViewModel> {
    public Context hostContext;
    /**
     * Term to highlight in the title. It stays null with the two-argument constructor, which turns
     * highlighting off.
     */
    public String keyword;

    public ZWItemView(@NonNull Context context, boolean autoAddToContainer) {
        super(context, autoAddToContainer);
        this.hostContext = context;
    }

    public ZWItemView(@NonNull Context context, boolean autoAddToContainer, String keyword) {
        super(context, autoAddToContainer);
        this.hostContext = context;
        this.keyword = keyword;
    }

    /**
     * Splits str at the first keyword match and rebuilds it as HTML font runs, escaping each piece
     * with htmlEncode so that < or & in the title stays literal. For example, "road repair plan"
     * with keyword "repair" gives start 5, end 11 and the pieces "road ", "repair" and " plan".
     * With no match, the plain text is set in the normal color.
     */
    public final void HightlightKeyWords(TextView textView, String str) {
        // Empty text returns early and leaves the view unchanged.
        if ("".equals(str)) {
            return;
        }
        if (textView == null) {
            return;
        }
        int start = str.indexOf(keyword, 0);
        if (start >= 0) {
            int end = start + keyword.length();
            String startStr = str.substring(0, start);
            String heightstr = str.substring(start, end);
            String endStr = str.substring(end, str.length());
            String result = "<font color=\"#5a5a5a\">" + TextUtils.htmlEncode(startStr)
                    + "</font><font color=\"#e70012\">" + TextUtils.htmlEncode(heightstr)
                    + "</font><font color=\"#5a5a5a\">" + TextUtils.htmlEncode(endStr) + "</font>";
            textView.setText(Html.fromHtml(result));
        } else {
            textView.setText(str);
            textView.setTextColor(hostContext.getResources().getColor(R.color.text_normal));
        }
    }

    @Override
    public void onDataUpdated() {
        // The emptiness check also keeps HightlightKeyWords from calling indexOf with a null
        // keyword.
        if (!TextUtils.isEmpty(keyword)) {
            HightlightKeyWords(dataBinding.tvTitle, dataBinding.tvTitle.getText().toString());
        }
    }

    @Override
    public void onRootClick(View v) {
        SPIInstance.getWebViewService().openUrl(ComposeBaseApplication.appContext, viewModel.detail_url);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.wz_list_item_base_for_search;
    }

    @Override
    public void setDataToView(ZWItemViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        if (viewModel.pics != null && !viewModel.pics.isEmpty()) {
            dataBinding.llImages.setVisibility(View.VISIBLE);
            // All three slots are reset before the loop so that slots shown by an earlier call on
            // this view do not stay visible. INVISIBLE still reserves their space.
            dataBinding.llImage1.setVisibility(View.INVISIBLE);
            dataBinding.llImage2.setVisibility(View.INVISIBLE);
            dataBinding.llImage3.setVisibility(View.INVISIBLE);
            // Only indices 0 to 2 are used, and extra pictures are ignored. For example, two
            // pictures show slots 1 and 2 and leave slot 3 invisible.
            for (int i = 0; i < viewModel.pics.size(); i++) {
                if (i == 0) {
                    dataBinding.llImage1.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions();
                    com.bumptech.glide.Glide.with(this)
                            .load(viewModel.pics.get(i).url)
                            .apply(options).into(dataBinding.ivImage1);
                } else if (i == 1) {
                    dataBinding.llImage2.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions();
                    com.bumptech.glide.Glide.with(this)
                            .load(viewModel.pics.get(i).url)
                            .apply(options).into(dataBinding.ivImage2);
                } else if (i == 2) {
                    dataBinding.llImage3.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions();
                    com.bumptech.glide.Glide.with(this)
                            .load(viewModel.pics.get(i).url)
                            .apply(options).into(dataBinding.ivImage3);
                }
            }
        } else {
            // Without pictures, GONE collapses the image row so that it takes no space.
            dataBinding.llImages.setVisibility(View.GONE);
            dataBinding.llImage1.setVisibility(View.GONE);
            dataBinding.llImage2.setVisibility(View.GONE);
            dataBinding.llImage3.setVisibility(View.GONE);
        }
        if (viewModel.getContent() == null || viewModel.getContent().isEmpty()) {
            //内容未空时，不显示此布局
            dataBinding.llContent.setVisibility(View.GONE);
        } else {
            dataBinding.llContent.setVisibility(View.VISIBLE);
        }
        // State "1" or "2" gets gray text on a replied badge chosen by theme. Any other value gets
        // white text on the unreplied badge. A null check_state throws here.
        if (viewModel.getCheck_state().equals("1") || viewModel.getCheck_state().equals("2")) {
            dataBinding.tvStatus.setTextColor(hostContext.getResources().getColor(R.color.text_gray1));
            if (ComposeBaseApplication.isDefaultTheme) {
                dataBinding.tvStatus.setBackground(hostContext.getResources().getDrawable(R.drawable.wz_status_replyed));
            } else {
                dataBinding.tvStatus.setBackground(hostContext.getResources().getDrawable(R.drawable.green_wz_status_replyed));
            }
        } else {
            dataBinding.tvStatus.setTextColor(hostContext.getResources().getColor(R.color.white));
            dataBinding.tvStatus.setBackground(hostContext.getResources().getDrawable(R.drawable.wz_status_unreply));
        }
        dataBinding.tvStatus.setText(viewModel.getCheck_info());
        // The parts are joined with " · ", and a null part is printed as the text null.
        dataBinding.tvTime.setText(viewModel.getCreate_time() + " · " + viewModel.getType_title());
    }

}
