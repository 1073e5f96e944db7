/*
 * Renders the screen into a tall bitmap wrapped in an ImageView whose layout params carry the
 * bitmap size. The drawing runs on the UI thread and finds the first X5WebView in the window
 * depth-first. If that web view is laid out, the page is drawn at its full scaled content height;
 * otherwise the activity's content view is drawn at its current size.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * 长图海报：把页面里的网页按内容全高画成一张图，没有网页时画页面的内容
 */
public class LongPicUtil {

    /**
     * 返回显示长图的view，宽高在它的layoutParams里；页面上没有排好的网页时画页面的内容（RxJava 不收 null）。可在后台线程调用，在主线程上画
     */
    public static View createLongPicView(Activity activity) {
        FutureTask<View> task = new FutureTask<>(() -> drawWebView(activity));
        // On the main thread runOnUiThread runs the task at once, so get() below does not wait on
        // itself. From another thread, get() blocks until drawing finishes.
        activity.runOnUiThread(task);
        try {
            return task.get();
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            // Unwraps the exception thrown inside drawWebView so the RuntimeException carries the
            // real cause.
            Throwable cause = e instanceof ExecutionException && e.getCause() != null ? e.getCause() : e;
            throw new RuntimeException(cause);
        }
    }

    private static View drawWebView(Activity activity) {
        X5WebView webView = findWebView(activity.getWindow().getDecorView());
        boolean hasWeb = webView != null && webView.getWidth() > 0;
        View target = hasWeb ? webView.getView() : activity.findViewById(android.R.id.content);
        int width = hasWeb ? webView.getWidth() : target.getWidth();
        // Content height 2000 at scale 1.5 with a view height of 800 gives max(800, 3000) = 3000
        // px.
        int height = hasWeb ? Math.max(webView.getHeight(), (int) (webView.getContentHeight() * webView.getScale())) : target.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        target.draw(new Canvas(bitmap));
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
        return imageView;
    }

    private static X5WebView findWebView(View view) {
        if (view instanceof X5WebView) {
            return (X5WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                X5WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
