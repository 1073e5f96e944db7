/*
 * A text span that opens the stored url, titled with the stored title, through the web view
 * service when tapped, and draws its text black with no underline or shadow.
 */
package cn.com.elrotor.mobile.common.views;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.common.services.SPIInstance;

/**
 * 可点击文字：点击时用 title 打开 url，文字为黑色且无下划线
 */
public class MyClickableSpan extends ClickableSpan {

    public String title;
    public String url;

    public MyClickableSpan(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View view) {
        // The url and title are read from the public fields at click time, so changes made after
        // construction still apply; the page is opened with the application context rather than
        // the clicked view's context.
        SPIInstance.getWebViewService().openWebPage(ComposeBaseApplication.appContext, url, title);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link colour and underline first; the lines below then override
        // them.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#000000")); // 设置字体颜色
        ds.setUnderlineText(false); //设置去除下划线
        ds.clearShadowLayer(); // 清除阴影
    }
}
