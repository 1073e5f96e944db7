/*
 * Binds a video-detail layout to a VideoViewModel. The constructor maps the inflated views into a
 * 43-slot array, passes the fixed views to the abstract parent and schedules a first bind. Setting
 * the view model or invalidating raises a bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits under the object lock, then copies
 * absContent, the comment count and whether content is present into three views. Bit 0x1 marks a
 * new view model and bit 0x2 a full invalidation, so any dirty pass reruns all three assignments.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;

public class BenVideoDetailViewV2BindingImpl extends BenVideoDetailViewV2Binding  {

    /**
     * Null because the layout embeds no included layouts that need their own bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 3 are not listed here;
        // they hold the root and the three views that receive bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_thumb, 4);
        sViewsWithIds.put(R.id.btn_viewflipper, 5);
        sViewsWithIds.put(R.id.play_btn_layout, 6);
        sViewsWithIds.put(R.id.play_btn, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
        sViewsWithIds.put(R.id.live_layout, 9);
        sViewsWithIds.put(R.id.rhythm, 10);
        sViewsWithIds.put(R.id.bottom_layout, 11);
        sViewsWithIds.put(R.id.tv_live, 12);
        sViewsWithIds.put(R.id.location_ll, 13);
        sViewsWithIds.put(R.id.tv_location, 14);
        sViewsWithIds.put(R.id.btn_title_content, 15);
        sViewsWithIds.put(R.id.live_state, 16);
        sViewsWithIds.put(R.id.layout_topic_recommend, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.tv_content, 19);
        sViewsWithIds.put(R.id.tv_checkall, 20);
        sViewsWithIds.put(R.id.layout_channel, 21);
        sViewsWithIds.put(R.id.tv_channel, 22);
        sViewsWithIds.put(R.id.im_channel_arrow, 23);
        sViewsWithIds.put(R.id.tv_time, 24);
        sViewsWithIds.put(R.id.tv_sources, 25);
        sViewsWithIds.put(R.id.ben_tv_time, 26);
        sViewsWithIds.put(R.id.compilation_ll, 27);
        sViewsWithIds.put(R.id.tv_compilation, 28);
        sViewsWithIds.put(R.id.seekBar, 29);
        sViewsWithIds.put(R.id.layout_comment, 30);
        sViewsWithIds.put(R.id.left_menu, 31);
        sViewsWithIds.put(R.id.head_ll, 32);
        sViewsWithIds.put(R.id.iv_head, 33);
        sViewsWithIds.put(R.id.zan_ll, 34);
        sViewsWithIds.put(R.id.iv_zan, 35);
        sViewsWithIds.put(R.id.tv_zan, 36);
        sViewsWithIds.put(R.id.comment_ll, 37);
        sViewsWithIds.put(R.id.btn_share, 38);
        sViewsWithIds.put(R.id.lottieState, 39);
        sViewsWithIds.put(R.id.vf_share, 40);
        sViewsWithIds.put(R.id.share_im, 41);
        sViewsWithIds.put(R.id.share_im1, 42);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * The comment-count text view from slot 3, kept here as well as passed to the parent so
     * executeBindings can set its text.
     */
    @NonNull
    private final cn.com.elrotor.mobile.base.widget.VocTextView mboundView3;

    /**
     * mapBindings walks the root and fills an array with 43 slots, indexed 0 to 42, before the
     * call is delegated. The slot numbers must match sViewsWithIds and the casts below.
     */
    public BenVideoDetailViewV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its widget type in the order the parent constructor expects. The 0 local
     * field count means no observable fields are watched.
     */
    public BenVideoDetailViewV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[26]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ViewFlipper) bindings[5]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (com.like.LikeButton) bindings[35]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[9]
            , (cn.com.elrotor.mobile.common.views.livestateview.LiveStateView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[39]
            , (cn.com.elrotor.mobile.common.views.ExpandableTextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.SeekBar) bindings[29]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[22]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[20]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[3]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[28]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[19]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[2]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[12]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[14]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[25]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[24]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[18]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[36]
            , (android.widget.ViewFlipper) bindings[40]
            , (android.widget.LinearLayout) bindings[34]
            );
        // Once the bound views are captured, the tags that mapBindings used to locate them are
        // cleared.
        this.benTvDeclaration.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView3 = (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[3];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvNameTop.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings runs even before a view model is set; the
        // three views then receive null or false.
        invalidateAll();
    }

    /**
     * Overwrites the flags with exactly 0x2, dropping any other pending bit. Nothing is lost,
     * because 0x2 alone triggers every assignment in executeBindings. When called from the
     * constructor, this also replaces the all-ones field initializer.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Checks only this binding's own flags, since the layout has no child bindings to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id. A non-null value that is not a
     * VideoViewModel makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.evnedor.wxhn.newslist.home.views.video.VideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, ORs in bit 0x1, notifies observers of BR.viewModel and then requests a
     * rebind. A null model is allowed and leads to null text and a false visibility flag on the
     * next pass.
     */
    @Override
    public void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.video.VideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change is handled and false is returned.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags inside the lock means a setViewModel that arrives during
        // this pass sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAbsContent = null;
        com.evnedor.wxhn.newslist.home.views.video.VideoViewModel viewModel = mViewModel;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelCommentCountJavaLangString = null;
        boolean viewModelContentIsEmpty = false;

        // The mask 0x3 covers both the view-model bit and the invalidate bit, so flags of 0x1, 0x2
        // or 0x3 all cause the values to be read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three strings stay null, and TextUtils.isEmpty(null) is
                // true, so the visibility flag ends up false. For example, content "Hello" gives
                // true, while "" or null gives false.
                if (viewModel != null) {
                    // read viewModel.absContent
                    viewModelAbsContent = viewModel.absContent;
                    // read viewModel.getCommentCount()
                    viewModelCommentCountJavaLangString = viewModel.getCommentCount();
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }


                // read !TextUtils.isEmpty(viewModel.content)
                viewModelContentIsEmpty = !android.text.TextUtils.isEmpty(viewModelContent);
        }
        // Uses the same condition as the read block, so views are written only on passes where
        // values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            // The ExpandableTextView from slot 1 receives absContent, which may be null.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setExpandableText(this.benTvDeclaration, viewModelAbsContent);
            // The string returned by getCommentCount goes to the slot 3 view through the standard
            // TextView adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCommentCountJavaLangString);
            // The flag passed here is true exactly when content is non-empty, whatever the local
            // variable's name suggests.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setVisible(this.tvNameTop, viewModelContentIsEmpty);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
