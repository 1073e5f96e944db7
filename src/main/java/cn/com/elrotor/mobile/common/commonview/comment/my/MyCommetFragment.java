/*
 * Shows the logged-in user's comments by embedding a CommentFragment whose arguments carry the
 * user's uid, the isWZ flag and a type filter. The container is a FrameLayout built in code with a
 * fixed id, which the child transaction targets. When no user is logged in, it shows a toast and
 * opens login instead of adding the list.
 */
package cn.com.elrotor.mobile.common.commonview.comment.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentFragment;
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.services.SPIInstance;

/**
 * 我的评论：当前用户的评论列表，参数 isWZ 为 true 时只列政务评论
 */
public class MyCommetFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // This id must match the one used in the transaction below; replace needs it to find the
        // container.
        layout.setId(R.id.fl_my_comment_list);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!SharedPreferencesTools.isLoggedIn()) {
            MyToast.INSTANCE.show("您还未登录,请先登录");
            SPIInstance.getLoginService().login(getContext());
            // Nothing is added, so this view stays empty.
            return;
        }
        // On recreate the child fragment manager restores the list, so adding it again would
        // duplicate it.
        if (savedInstanceState != null) {
            return;
        }
        // Missing arguments mean isWZ is false.
        boolean isWZ = getArguments() != null && getArguments().getBoolean("isWZ");
        Bundle args = new Bundle();
        args.putString("uid", SharedPreferencesTools.getUserInfo("uid"));
        args.putBoolean("isWZ", isWZ);
        // 用户评论按 type 过滤，wz 为政务评论
        args.putString("type", isWZ ? "wz" : "");
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_my_comment_list, fragment).commit();
    }
}
