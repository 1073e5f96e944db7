/*
 * Builds the concrete binding for item_comment. The two-argument constructor lets mapBindings walk
 * the view tree once into a 27-slot array, and the three-argument constructor casts each slot into
 * the matching ItemCommentBinding field, keeping slot 0 as rootLayout. No variables or observable
 * fields are bound, so the rebind cycle only manages one dirty flag guarded by synchronized(this).
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public class ItemCommentBindingImpl extends ItemCommentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put gives a view id its slot in the bindings array, numbered 1 to 26 because slot 0
        // holds the root; for example comment_reply goes to slot 12 and becomes replyButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lv_Item_Img, 1);
        sViewsWithIds.put(R.id.lv_Item_UserName, 2);
        sViewsWithIds.put(R.id.comment_tag_tv, 3);
        sViewsWithIds.put(R.id.lv_Item_AddTime, 4);
        sViewsWithIds.put(R.id.lv_Item_location, 5);
        sViewsWithIds.put(R.id.reply_zan_rl, 6);
        sViewsWithIds.put(R.id.im_jrlp, 7);
        sViewsWithIds.put(R.id.comment_like_layout, 8);
        sViewsWithIds.put(R.id.lv_Item_likes_count, 9);
        sViewsWithIds.put(R.id.comment_like_vf, 10);
        sViewsWithIds.put(R.id.vf_comment_relpy_del, 11);
        sViewsWithIds.put(R.id.comment_reply, 12);
        sViewsWithIds.put(R.id.comment_delete, 13);
        sViewsWithIds.put(R.id.view_start_comment, 14);
        sViewsWithIds.put(R.id.layout_comment, 15);
        sViewsWithIds.put(R.id.content, 16);
        sViewsWithIds.put(R.id.comment_location_ll, 17);
        sViewsWithIds.put(R.id.comment_location_tv, 18);
        sViewsWithIds.put(R.id.mNineGridLayout, 19);
        sViewsWithIds.put(R.id.item_comment_title_layout, 20);
        sViewsWithIds.put(R.id.item_comment_title, 21);
        sViewsWithIds.put(R.id.reply_content_ll, 22);
        sViewsWithIds.put(R.id.reply_ll, 23);
        sViewsWithIds.put(R.id.reply_more_ll, 24);
        sViewsWithIds.put(R.id.reply_more_tv, 25);
        sViewsWithIds.put(R.id.list_item_line, 26);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the 26 mapped ids plus the root, so this count has to rise with every id added to
        // the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base class parameters, not slot numbers: bindings[13]
        // (comment_delete) comes first as deleteButton and bindings[8] (comment_like_layout)
        // second as likeLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ViewFlipper) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[3]
            , (cn.com.elrotor.mobile.common.views.ExpandableTextViewV2) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[26]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[9]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[5]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[2]
            , (cn.com.elrotor.mobile.common.views.ninegrid.CommentNineGridLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[25]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ViewFlipper) bindings[11]
            , (android.view.View) bindings[14]
            );
        // The root is kept only in this class; its tag is cleared after mapping, and setRootTag
        // ties this binding to root.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones, so hasPendingBindings is already true before this
                // line; setting bit 0 keeps it true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id, known or not, is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to ViewDataBinding nothing is observed, and returning false
        // tells ViewDataBinding not to request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to write into the views, running the bindings amounts to clearing the dirty
        // flag; every method of this class touches mDirtyFlags only inside synchronized(this).
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
