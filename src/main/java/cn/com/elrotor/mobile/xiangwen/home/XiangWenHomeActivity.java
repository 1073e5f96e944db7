/*
 * Hosts XiangwenHomeFragment in a FrameLayout built in code. The container gets the resource id
 * R.id.xiangwen_home_container so the fragment transaction can target it.
 */
package cn.com.elrotor.mobile.xiangwen.home;

import android.os.Bundle;
import android.widget.FrameLayout;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.xiangwen.R;

/**
 * 湘问首页：整页放XiangwenHomeFragment，内容铺满状态栏（状态栏的位置由fragment自己留出）
 */
public class XiangWenHomeActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.xiangwen_home_container);
        setContentView(container);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, null);
        // On recreation the fragment manager restores the fragment it already had, so the replace
        // runs only on first creation and the restored instance keeps its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.xiangwen_home_container, new XiangwenHomeFragment())
                    .commit();
        }
    }
}
