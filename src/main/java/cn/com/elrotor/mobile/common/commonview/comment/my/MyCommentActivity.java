/*
 * Shows a list of comments in a screen whose mode comes from the boolean intent extra "isWZ".
 * onCreate sets the layout, applies the immersed status bar, reads the extra into isGovComment and
 * then calls init. init picks one of two fixed titles and places a MyCommetFragment into
 * fl_my_comment, passing the same flag as its "isWZ" argument. In the mode where isGovComment is
 * true, the screen also sends one analytics event.
 */
package cn.com.elrotor.mobile.common.commonview.comment.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.services.umeng.IUmengAutoService;

import java.util.HashMap;

import util.MapHelper;

public class MyCommentActivity extends BaseSlideBackActivity {

    public ImageView backButton;
    public VocTextView titleView;
    public boolean isGovComment = false;
    public IUmengAutoService umengService = VocServiceLoader.load(IUmengAutoService.class);

    /**
     * Looks the header views up on every call, so it works only after setContentView has installed
     * a layout containing common_left and common_center; it also attaches backClickListener to the
     * back button.
     */
    public void setTitleText(String text) {
        backButton = (ImageView) findViewById(R.id.common_left);
        titleView = (VocTextView) findViewById(R.id.common_center);
        titleView.setText(text);
        backButton.setOnClickListener(backClickListener);
    }

    /**
     * Closes the activity only when the click came from the common_left view.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.common_left) {
                MyCommentActivity.this.finish();
            }
        }
    };


    /**
     * Reads isGovComment, so it must run after that field is set from the intent; when mContext is
     * null the title is still set but no fragment is added.
     */
    public final void init() {
        // 设置标题
        if (!isGovComment) {
            setTitleText("我的评论");
        } else {
            setTitleText("政务评论");
        }
        // 创建评论fragment
        Fragment mFragment = new MyCommetFragment();
        Bundle args = new Bundle();
        args.putBoolean("isWZ", isGovComment);
        if (mContext != null) {
            mFragment.setArguments(args);
            FragmentManager fm = getSupportFragmentManager();
            if (fm == null) {
                return;
            }
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // 放入评论容器
            fragmentTransaction.replace(R.id.fl_my_comment, mFragment);
            fragmentTransaction.commit();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_comment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.content_ll));
        // Defaults to false when the extra is absent, which selects the first title and passes
        // false to the fragment; it is read before init because init depends on it.
        isGovComment = this.getIntent().getBooleanExtra("isWZ", false);
        init();
        // 统计
        if (isGovComment) {
            // The payload carries a fixed channel_id and the uid stored in shared preferences.
            HashMap map = MapHelper.hashMapOf("channel_id", "android");
            String user_id = SharedPreferencesTools.getUserInfo("uid");
            map.put("user_id", user_id);
            umengService.onEvent("personal_my_comment", map);
        }

    }

}
