/*
 * Hosts the personal home fragment in a plain FrameLayout and passes the title, uid and jumpTab
 * intent extras as its arguments.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.os.Bundle;
import android.widget.FrameLayout;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * 目击者个人主页（个人作品集）：extras title、uid（空为当前用户）、jumpTab（标签）
 */
public class WitnessPersonalHomeActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The replace below finds the container by this id.
        content.setId(R.id.content_view);
        setContentView(content);
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("title", getIntent().getStringExtra("title"));
            args.putString("uid", getIntent().getStringExtra("uid"));
            // Stored under tagId, the key the fragment reads.
            args.putString("tagId", getIntent().getStringExtra("jumpTab"));
            WitnessPersonalHomeFragment fragment = new WitnessPersonalHomeFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_view, fragment).commit();
        }
    }
}
