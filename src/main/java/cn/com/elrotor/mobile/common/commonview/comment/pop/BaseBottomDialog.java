/*
 * Shows a DialogFragment at full width along the bottom of the screen, with a height given by the
 * subclass. Content from onCreateContentView sits in a FrameLayout. showCallBack, when set, hears
 * show from onStart and dismiss from onDismiss.
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack;

/**
 * 从底部弹出、高度固定的对话框，内容由子类创建
 */
public abstract class BaseBottomDialog extends DialogFragment {
    // 弹出和关闭时通知
    public CommentShowCallBack showCallBack;

    /**
     * Height handed to Window.setLayout in onStart; the width is MATCH_PARENT.
     */
    public abstract int getContentHeight();

    /**
     * parent is the FrameLayout returned as the dialog's view, so the content has to end up inside
     * it.
     */
    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup parent);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        onCreateContentView(inflater, parent);
        return parent;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart, which runs each time the dialog starts, after the dialog and
        // its window exist.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getContentHeight());
        if (showCallBack != null) {
            // onStart also runs when the host comes back from the background, so show can be
            // called more than once before a dismiss.
            showCallBack.show();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (showCallBack != null) {
            showCallBack.dismiss();
        }
    }
}
