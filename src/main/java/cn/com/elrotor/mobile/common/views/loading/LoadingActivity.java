/*
 * Shows a centered ProgressBar as its own activity and lets the page that opened it close it
 * later. onCreate stores the int from the "hashCode" extra, which is 0 when absent, and adds the
 * instance to a static list that onDestroy removes it from. close(int) finishes every listed
 * instance with a matching number, so the opener must pass the same value to the intent and to
 * close.
 */
package cn.com.elrotor.mobile.common.views.loading;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 盖在当前页上的透明加载页。extra "hashCode" 标明是哪个页面打开的，
 * 那个页面加载完调 close(hashCode) 关掉它。
 */
public class LoadingActivity extends AppCompatActivity {
    private static final List<LoadingActivity> OPENED = new ArrayList<>();

    private int hashCode;

    public static void close(int hashCode) {
        // Loops over a copy so the static list can change while instances are being finished.
        for (LoadingActivity activity : new ArrayList<>(OPENED)) {
            if (activity.hashCode == hashCode) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hashCode = getIntent().getIntExtra("hashCode", 0);
        ProgressBar progressBar = new ProgressBar(this);
        setContentView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        OPENED.add(this);
    }

    @Override
    protected void onDestroy() {
        OPENED.remove(this);
        super.onDestroy();
    }
}
