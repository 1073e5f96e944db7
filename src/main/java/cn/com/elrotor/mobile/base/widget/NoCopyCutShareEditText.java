/*
 * Blocks copy, cut and share in two ways. One callback, set for both selection and insertion,
 * refuses to start the action mode, so no floating text menu appears. onTextContextMenuItem also
 * consumes those three ids when they arrive by another route.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * 不弹出复制、剪切、分享菜单的输入框
 */
public class NoCopyCutShareEditText extends EditText {

    public NoCopyCutShareEditText(Context context) {
        // Both shorter constructors chain to the three-argument one with editTextStyle as the
        // default style, so the callback is installed however the view is built.
        this(context, null);
    }

    public NoCopyCutShareEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NoCopyCutShareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here cancels the action mode before its menu is shown.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(noMenu);
        setCustomInsertionActionModeCallback(noMenu);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning true marks the item handled without running it; other ids, such as paste,
        // still go to super.
        if (id == android.R.id.copy || id == android.R.id.cut || id == android.R.id.shareText) {
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
