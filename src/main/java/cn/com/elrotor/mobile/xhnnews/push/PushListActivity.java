/*
 * Shows a news list of the YAO_WEN_TUI_SONG type under a simple title bar, with the list fragment
 * supplied by a service loaded through VocServiceLoader. onCreate inflates the layout, then init
 * looks up the title-bar views, sets the title from the "title" extra or a fixed default, and adds
 * the list fragment. When system notifications are off and the stored dismissal flag still reads
 * "false", a banner is shown that can open the system notification settings or be closed for good.
 * onResume and onPause start and end page timing under the same page name.
 */
package cn.com.elrotor.mobile.xhnnews.push;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;

import keys.NotificationSettingKey;

/**
 * 要闻推送列表页
 */
public class PushListActivity extends BaseSlideBackActivity implements View.OnClickListener {

    public VocTextView titleView;
    public ImageView backIcon;
    public ImageButton rightButton;

    /**
     * Looks up the title-bar views in the inflated layout, so it must run after setContentView. It
     * also assigns backIcon, which init uses right after.
     */
    public void setupTitleBar(String text) {

        backIcon = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (VocTextView) findViewById(R.id.common_center);
        titleView.setText(text);
    }

    @Override
    public void finish() {

        super.finish();
    }

    public final void init() {
        // params.title below gets this raw extra, which may be null or empty even when the bar
        // shows the default text.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setupTitleBar(title);
        } else {
            setupTitleBar("要闻推送");
        }
        backIcon.setOnClickListener(this);

        NewsListParams params = new NewsListParams();
        params.title = title;
        params.newsListType = NewsListStringType.YAO_WEN_TUI_SONG.getType();
        // The list fragment is added only when the service returns one and the container is still
        // empty. After a recreation the fragment manager restores the earlier fragment, so this
        // check keeps a second list from being stacked on top.
        INewsListFragmentService newsListFragmentService = VocServiceLoader.load(INewsListFragmentService.class);
        Fragment fragment = newsListFragmentService.getFragment(params);
        if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.news_list_fragment_id) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.news_list_fragment_id, fragment).commit();
        }


    }

    @Override
    public void onClick(View v) {
        // Logs the back event before closing the page.
        if (v.getId() == R.id.common_left) {
            Monitor.getInstance().onEvent("personal_center_24news_back");
            finish();

        } else if (v.getId() == R.id.go_to_notification_settings) {
            Intent intent = new Intent();
            // On API 26 and above the platform extra carries the package name. Otherwise the
            // package name and uid are passed under literal keys.
            if (Build.VERSION.SDK_INT > 25) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.getPackageName());
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", this.getPackageName());
                intent.putExtra("app_uid", this.getApplicationInfo().uid);
            }
            startActivity(intent);
        } else if (v.getId() == R.id.close_id) {
            // Storing "true" keeps the banner hidden on later visits, since onCreate shows it only
            // while the stored value equals "false", ignoring case, with "false" as the default
            // when nothing is stored.
            SharedPreferencesTools.setCommonDataString(NotificationSettingKey.get(), "true");
            findViewById(R.id.notification_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_list_activity);

        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.push_list_main_layout));
        init();


        Monitor.getInstance().onEvent("personal_push_list");

        // 检测推送是否打开
        if (!NotificationManagerCompat.from(ComposeBaseApplication.appContext).areNotificationsEnabled() && "false".equalsIgnoreCase(SharedPreferencesTools.getCommonDataString(NotificationSettingKey.get(), "false"))) {
            // Shown only when notifications are disabled and the banner was never closed;
            // otherwise its visibility is left as the layout sets it.
            findViewById(R.id.notification_layout).setVisibility(View.VISIBLE);
        }
        // Listeners are attached whether or not the banner is visible.
        findViewById(R.id.go_to_notification_settings).setOnClickListener(this);
        findViewById(R.id.close_id).setOnClickListener(this);

    }





    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must use the same page name as onResume so each timing start gets a matching end.
        Monitor.getInstance().onPageEnd("personal_center_24news_page");
    }


    @Override
    public void onResume() {
        super.onResume();
        Monitor.getInstance().onPageStart("personal_center_24news_page", null);

    }


}
