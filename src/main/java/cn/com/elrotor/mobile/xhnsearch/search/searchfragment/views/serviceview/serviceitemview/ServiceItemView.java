/*
 * Search result view for a service entry that opens viewModel.url through the web view service on
 * a root click. It also supplies a static binding adapter. A TextView that binds both
 * setChannelName and highlightText shows the title with the first match of the highlight text in
 * red, which applyHighlight does.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchServiceItemViewBinding;

public class ServiceItemView extends BaseCustomView<SearchServiceItemViewBinding,ServiceItemViewViewModel > {


    public ServiceItemView(@NonNull Context context) {
        super(context, false);
    }

    /**
     * With requireAll true, the adapter runs only when both attributes are bound. A null or empty
     * title leaves the TextView untouched.
     */
    @BindingAdapter(requireAll = true, value = {"setChannelName", "highlightText"})
    public static void bindHighlightedText(
            TextView textView, String postTitle, String highlightedText) {
        if (!TextUtils.isEmpty(postTitle)) {
            textView.setText(postTitle);
            applyHighlight(textView, postTitle, highlightedText, Color.RED);
        }
    }

    /**
     * Setting SPANNABLE makes getText return a Spannable that can be styled in place. For example,
     * "tax office" with "office" gives index 4 and a span over 4 to 10. highlightedText must be
     * non-null.
     */
    public static void applyHighlight(TextView textView, String text, String highlightedText, int color) {
        textView.setText(text, TextView.BufferType.SPANNABLE);
        Spannable spanText = (Spannable) textView.getText();

        int indexOfHighlightedText = text.indexOf(highlightedText);

        if (indexOfHighlightedText >= 0) {
            spanText.setSpan(new ForegroundColorSpan(color),
                    indexOfHighlightedText,
                    indexOfHighlightedText + highlightedText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
    @Override
    public void onRootClick(View v) {
        SPIInstance.getWebViewService().openUrl(ComposeBaseApplication.appContext, viewModel.url);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.search_service_item_view;
    }

    @Override
    public void setDataToView(ServiceItemViewViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }
}
