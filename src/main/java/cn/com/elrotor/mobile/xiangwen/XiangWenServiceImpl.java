/*
 * Implements XiangWenService, registered with AutoService so that java.util.ServiceLoader can find
 * it, and turns each call into an Activity launch or a new search fragment. Every launch starts
 * from the application context, so each Intent carries FLAG_ACTIVITY_NEW_TASK, which an Activity
 * start from a non-Activity context requires. Routing data comes in as strings. openMessagePage
 * maps adapterType "1" to "4" onto message screens and reports whether it matched.
 * openComplaintList parses type to pick either a city list or a complaint list.
 */
package cn.com.elrotor.mobile.xiangwen;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.complaint.city.XiangWenCityTypeActivity;
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;
import cn.com.elrotor.mobile.xiangwen.home.XiangWenHomeActivity;
import cn.com.elrotor.mobile.xiangwen.interact.XiangWenInteractActivity;
import cn.com.elrotor.mobile.xiangwen.message.XiangWenMyMessageActivity;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintActivity;
import cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint.MyFollowedComplaintActivity;
import cn.com.elrotor.mobile.xiangwen.search.XiangwenSearchFragment;

import com.google.auto.service.AutoService;

@AutoService(XiangWenService.class)
public class XiangWenServiceImpl implements XiangWenService {

    @Override
    public void startXiangWen(String type) {
        ComposeBaseApplication.appContext.startActivity(new Intent(ComposeBaseApplication.appContext,
                XiangWenHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public Fragment getSearchFragment() {
        // Returns a new fragment on every call, and nothing is cached here.
        return new XiangwenSearchFragment();
    }

    @Override
    public boolean openMessagePage(String adapterType, String serverUrl) {
        if (adapterType.equals("1")) {
            Intent intent = new Intent(ComposeBaseApplication.appContext,
                    XiangWenInteractActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Types "1" and "3" both open XiangWenInteractActivity and differ only in their
            // extras: the official-reply title with type 0, versus the interaction-message title
            // with type 1.
            intent.putExtra("title", "官方回复");
            intent.putExtra("type", 0);
            intent.putExtra("messageTagId", adapterType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComposeBaseApplication.appContext.startActivity(intent);
            return true;
        } else if (adapterType.equals("2")) {
            // Type "2" opens MyComplaintActivity and type "4" opens MyFollowedComplaintActivity,
            // each with messageTagId as its only extra.
            Intent intent = new Intent(ComposeBaseApplication.appContext,
                    MyComplaintActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("messageTagId", adapterType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComposeBaseApplication.appContext.startActivity(intent);
            return true;
        } else if (adapterType.equals("3")) {
            Intent intent = new Intent(ComposeBaseApplication.appContext,
                    XiangWenInteractActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title", "互动消息");
            intent.putExtra("messageTagId", adapterType);
            intent.putExtra("type", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComposeBaseApplication.appContext.startActivity(intent);
            return true;
        } else if (adapterType.equals("4")) {
            Intent intent = new Intent(ComposeBaseApplication.appContext, MyFollowedComplaintActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("messageTagId", adapterType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComposeBaseApplication.appContext.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void openComplaintList(String type, String title, String complaintType) {
        Intent intent = new Intent(ComposeBaseApplication.appContext,
                XiangWenComplaintListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Type "1" diverts to XiangWenCityTypeActivity with only complaint_type and returns, so
        // title is not passed on. Any other integer becomes the int type extra; for example, "3"
        // gives type 3. A null or non-numeric type raises NumberFormatException, which is logged,
        // and the list still opens without a type extra.
        try {
            if (Integer.parseInt(type) == 1) {
                //城市列表界面
                Intent intent1 = new Intent(ComposeBaseApplication.appContext, XiangWenCityTypeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("complaint_type", complaintType);
                ComposeBaseApplication.appContext.startActivity(intent1);
                return;
            }
            intent.putExtra("type", Integer.parseInt(type));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The title extra is added only when non-empty, so an empty title leaves the key absent.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("complaint_type", complaintType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComposeBaseApplication.appContext.startActivity(intent);
    }

    @Override
    public void openComplaintDetail(String id, String type, String url, String title) {
        // Forwards id, type, url and title unchecked, all as strings, and adds is_complaint set to
        // true.
        Intent intent = new Intent(ComposeBaseApplication.appContext,
                XiangWenDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("is_complaint", true);
        ComposeBaseApplication.appContext.startActivity(intent);
    }

    @Override
    public void openComplaintType(String complaintType) {
        Intent intent = new Intent(ComposeBaseApplication.appContext,
                XiangWenComplaintTypeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the same complaint_type key that openComplaintList uses for both of its targets.
        intent.putExtra("complaint_type", complaintType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComposeBaseApplication.appContext.startActivity(intent);
    }

    @Override
    public void openMyMessage(String needLogin) {
        Intent intent = new Intent(ComposeBaseApplication.appContext,
                XiangWenMyMessageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//跳转到消息列表
        // needLogin stays a String extra and is not parsed to a boolean here.
        intent.putExtra("needLogin", needLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComposeBaseApplication.appContext.startActivity(intent);
    }
}
