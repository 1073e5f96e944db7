package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.widget.CommonDialog;
import cn.com.elrotor.mobile.common.services.IUmengService;
import cn.com.elrotor.mobile.common.utils.MathUtil;
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.auto.service.AutoService;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@AutoService(IUmengService.class)
public class UmengService implements IUmengService {
    @Override
    public void openWebPage(@Nullable Context context, @Nullable String url, @Nullable String title) {
        openWebPageWithTitleOption(context, url, title, false);
    }

    @Override
    public void openWebPageWithTitleOption(@Nullable Context context, @Nullable String url, @Nullable String title, @Nullable Boolean isShowTitle) {
        if (context != null) {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, WebPageActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isShowTitle", isShowTitle);
                context.startActivity(intent);
            }
        }

    }

    @Override
    public void handleDeepLink(Uri uri) {
        String appName = null;
        try {
            appName = uri.getQueryParameter("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String finalAppName = appName;
        CommonDialog.Companion.showConfirmDialog(ForegroundManager.getInstance().getCurrentActivity(), "提示", "即将离开" + ComposeBaseApplication.appName + "，打开" + (TextUtils.isEmpty(finalAppName) ? "第三方应用" : finalAppName), "取消", "允许", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                IWXAPI iwxapi = createWxApi();
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // 填小程序原始id
                req.userName = uri.getQueryParameter("username");
                //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                if (!TextUtils.isEmpty(uri.getQueryParameter("path"))) {
                    try {
                        req.path = URLDecoder.decode(uri.getQueryParameter("path"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //可选打开 开发版，体验版和正式版
                if (MathUtil.isNumeric(uri.getQueryParameter("type"))) {
                    req.miniprogramType = Integer.valueOf(uri.getQueryParameter("type"));
                }
                Monitor.getInstance().onEvent("miniprogram_open", Monitor.buildParams(new Pair<>("miniprogram_username", req.userName)));
                iwxapi.sendReq(req);
            }
        });
    }

    @Override
    public void openUrl(@Nullable Context context, @Nullable String url) {
        openWebPageWithTitleOption(context, url, "", false);
    }

    @Override
    public void shareWebPage(@Nullable Context context, @Nullable String url, @Nullable String title, @Nullable String content, @Nullable String pic, @Nullable Integer isBigPic, @Nullable String bigPic) {
        if (context != null) {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, WebPageActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                intent.putExtra("pic", pic);
                if (isBigPic != null) {
                    intent.putExtra("IsBigPic", isBigPic.intValue());
                }
                intent.putExtra("BigPic", bigPic);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public Fragment createWebFragment() {
        return new H5MainFragment();
    }

    @Override
    public void decodeUri(Uri uri) throws UnsupportedEncodingException {
        int miniprogramType = MathUtil.isNumeric(uri.getQueryParameter("type")) ? Integer.valueOf(uri.getQueryParameter("type")) : 0;
        final String userName = uri.getQueryParameter("username");
        final String title = uri.getQueryParameter("title");
        final String description = uri.getQueryParameter("description");
        final String path = !TextUtils.isEmpty(uri.getQueryParameter("path")) ? URLDecoder.decode(uri.getQueryParameter("path"), "UTF-8") : uri.getQueryParameter("path");
        final String webpageUrl = !TextUtils.isEmpty(uri.getQueryParameter("webpageUrl")) ? URLDecoder.decode(uri.getQueryParameter("webpageUrl"), "UTF-8") : uri.getQueryParameter("webpageUrl");
        String picUrl = uri.getQueryParameter("picUrl");
        if (!TextUtils.isEmpty(picUrl)) {
            picUrl = URLDecoder.decode(uri.getQueryParameter("picUrl"), "UTF-8");
            Glide.with(ComposeBaseApplication.appContext).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>(500, 400) {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

                    byte[] bytes = baos.toByteArray();
                    sendMiniProgramShare(miniprogramType, webpageUrl, userName, path, title, description, bytes);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    sendMiniProgramShare(miniprogramType, webpageUrl, userName, path, title, description, null);
                }
            });
        } else {
            sendMiniProgramShare(miniprogramType, webpageUrl, userName, path, title, description, null);
        }

    }

    public final String buildTransaction(final String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public final void sendMiniProgramShare(int miniprogramType, String webpageUrl, String userName, String path, String title, String description, byte[] bytes) {
        IWXAPI iwxapi = createWxApi();

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        //兼容低版本的网页链接
        miniProgramObj.webpageUrl = webpageUrl;
        // 填0打开正式版小程序，填1打开测试版体验环境，填2打开开发版环境
        miniProgramObj.miniprogramType = miniprogramType;
        //小程序原始id
        miniProgramObj.userName = userName;
        //小程序页面路径
        miniProgramObj.path = path;


        WXMediaMessage msg_wxm = new WXMediaMessage(miniProgramObj);
        msg_wxm.title = title;
        msg_wxm.description = description;
        //小程序消息封面图片
        msg_wxm.thumbData = bytes;
        SendMessageToWX.Req req_wxm1 = new SendMessageToWX.Req();
        req_wxm1.transaction = buildTransaction("miniProgram");
        req_wxm1.message = msg_wxm;
        //发送到会话
        req_wxm1.scene = SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req_wxm1);
    }

    /**
     * 创建微信api
     */
    public final IWXAPI createWxApi() {
        String WX_APPID = ComposeBaseApplication.appContext.getString(cn.com.elrotor.mobile.common.R.string.WX_APPID);
        WX_APPID = UMengShareApplicationInitHandler.resolveAppId(WX_APPID);
        return WXAPIFactory.createWXAPI(ComposeBaseApplication.appContext, WX_APPID);
    }
}
