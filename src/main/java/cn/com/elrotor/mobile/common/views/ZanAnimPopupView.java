/*
 * Shows a large red "赞 +1" in the middle of the current foreground Activity as a center popup. The
 * text scales from half to 1.5 times its size while fading out over 800 ms, then the popup
 * dismisses itself. showZanAnim is the entry point: it gets the Activity from ForegroundManager
 * and does nothing if there is none or it is finishing. An outside tap cannot close the popup, so
 * it does not cut the animation short, and the popup is destroyed on dismiss.
 */
package cn.com.elrotor.mobile.common.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import cn.com.elrotor.composebase.foreground.ForegroundManager;

/**
 * 点赞动画：在当前页面中间弹出一个放大淡出的"赞 +1"，播完自动关闭。
 */
public class ZanAnimPopupView extends CenterPopupView {
    /**
     * Animation length in milliseconds, shared by the scale and the fade.
     */
    private static final long DURATION = 800;

    public ZanAnimPopupView(Context context) {
        super(context);
    }

    public static void showZanAnim() {
        Activity activity = ForegroundManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new XPopup.Builder(activity).dismissOnTouchOutside(false).isDestroyOnDismiss(true)
                .asCustom(new ZanAnimPopupView(activity)).show();
    }

    @Override
    protected void initPopupContent() {
        TextView zan = new TextView(getContext());
        zan.setText("赞 +1");
        // 30 is in sp, the TextView default unit.
        zan.setTextSize(30);
        zan.setTextColor(Color.parseColor("#E42417"));
        zan.setGravity(Gravity.CENTER);
        // popupContentView is set to this TextView so that onCreate can animate it.
        popupContentView = zan;
        addView(zan);
    }

    @Override
    protected void onCreate() {
        // Starts at half size and full opacity. The end action dismisses the popup once the
        // animation finishes.
        popupContentView.setScaleX(0.5f);
        popupContentView.setScaleY(0.5f);
        popupContentView.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(DURATION)
                .withEndAction(this::dismiss).start();
    }
}
