/*
 * Hosts the witness home screen. onCreate sets a shared fragment-activity layout with an immersive
 * status bar, fills the title bar, creates the share API and places a new WitnessHomeFragment into
 * content_view. The left title button goes back, and activity results are passed on to the share
 * API.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class WitnessHomeActivity extends BaseSlideBackActivity implements View.OnClickListener {
    public String title = "目击者";
    public ImageView leftButton;
    public ImageButton rightButton;
    public VocTextView titleView;

    public WitnessHomeFragment homeFragment;

    public UMShareAPI shareApi;

    public ArrayList<String> stringList;

    public void initTitleBar(String title) {
        leftButton = findViewById(R.id.common_left);
        rightButton = findViewById(R.id.common_right);
        titleView = findViewById(R.id.common_center);
        titleView.setText(title);
    }

    /**
     * Must run after setContentView, because initTitleBar looks up views in the activity layout.
     */
    public final void init() {
        initTitleBar(title);
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shareApi is set in onCreate, which always runs before any result arrives; each result is
        // handed on to the share SDK.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_left) {
            onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        init();

        // Obtained after init and before the fragment transaction.
        shareApi = UMShareAPI.get(this);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        homeFragment = new WitnessHomeFragment();
        ft.replace(R.id.content_view, homeFragment);
        ft.commit();
    }
}
