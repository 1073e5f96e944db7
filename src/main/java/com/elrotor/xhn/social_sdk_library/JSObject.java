/*
 * Exposes recorder controls and a captcha callback to page JavaScript. The methods are called off
 * the main thread, so each posts its work to the web view and uses the recorder service, event bus
 * and activity on the UI thread. The recorder service is looked up through VocServiceLoader on
 * every call rather than held.
 */
package com.elrotor.xhn.social_sdk_library;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.common.rxbusevent.VerifyEvent;
import cn.com.elrotor.mobile.common.services.audiorecord.IAudioRecorderService;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

/**
 * 网页里的JS对象，以"vmobile"注入，持有所在的WebView
 */
public class JSObject {

    public final X5WebView webView;

    public JSObject(X5WebView webView) {
        this.webView = webView;
    }

    // 网页录音：JS线程调用，转到主线程交给录音服务，状态回调网页的setRecordAudioCallback
    @JavascriptInterface
    public void startRecordAudio(String fileName, String type, int rate, int maxDuration) {
        // The web view's context must be an AppCompatActivity, or this cast throws on the UI
        // thread.
        webView.post(() -> VocServiceLoader.load(IAudioRecorderService.class)
                .start(fileName, type, rate, maxDuration, webView, (AppCompatActivity) webView.getContext()));
    }

    @JavascriptInterface
    public void pauseRecordAudio() {
        webView.post(() -> VocServiceLoader.load(IAudioRecorderService.class).pause());
    }

    @JavascriptInterface
    public void resumeRecordAudio() {
        webView.post(() -> VocServiceLoader.load(IAudioRecorderService.class).resume());
    }

    @JavascriptInterface
    public void stopRecordAudio(boolean needSaveFile) {
        webView.post(() -> VocServiceLoader.load(IAudioRecorderService.class).stop(needSaveFile));
    }

    // 图形验证码页验证通过：票据交给等着发短信的页面，关闭验证码页
    @JavascriptInterface
    public void verifyCallback(String ticket, String randStr) {
        webView.post(() -> {
            // The same cast applies here: finishing that activity closes the page that holds this
            // web view.
            RxBus.getInstance().post(new VerifyEvent(ticket, randStr));
            ((AppCompatActivity) webView.getContext()).finish();
        });
    }
}
