/*
 * Bottom sheet that lists the comments of one news item inside a child CommentFragment. The
 * two-argument constructor writes the news id and zone type into the fragment arguments, and
 * onCreate reads them back into fields. onCreateContentView inflates the sheet body and wires its
 * close button. onViewCreated then adds the list fragment, but only if one with the same news-id
 * tag is not already present.
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentFragment;

public class CommentListPopupDialog extends BaseBottomDialog {
    public String newsId;
    public int zoneType;

    public CommentListPopupDialog() {
    }

    /**
     * Storing the values in the arguments lets them survive when the framework recreates the
     * dialog through the empty constructor.
     */
    public CommentListPopupDialog(String newsId,int zoneType) {
        this.newsId = newsId;
        this.zoneType = zoneType;
        Bundle args = new Bundle();
        args.putString("news_id", newsId);
        args.putInt("zt", zoneType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            newsId = args.getString("news_id");
            // Falls back to 0 when the arguments lack "zt".
            zoneType = args.getInt("zt");
        }
    }

    @Override
    public int getContentHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.comment_pop_height);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot set to true, inflate returns parent, so the close button is looked up
        // within the parent.
        View contentView = inflater.inflate(R.layout.dialog_comment_list_layout, parent, true);
        contentView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }

    @MainThread
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A restored sheet gets its list back from the child fragment manager.
        if (getChildFragmentManager().findFragmentByTag("CommentFragment-" + newsId) != null) return;
        // The tag embeds the news id, for example "CommentFragment-42", so the check above finds a
        // list that was already added for this same item.
        Fragment commentFragment = new CommentFragment();
        Bundle comment_bundle =new Bundle();
        comment_bundle.putInt("zt",zoneType);
        comment_bundle.putString("news_id", newsId);
        comment_bundle.putBoolean("isShowTop", false);
        comment_bundle.putBoolean("isShowBottomRight", false);
        commentFragment.setArguments(comment_bundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_comment_dialog, commentFragment, "CommentFragment-" + newsId);
        // commitAllowingStateLoss lets the add go ahead even after state has been saved, at the
        // cost of that transaction not being kept on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
