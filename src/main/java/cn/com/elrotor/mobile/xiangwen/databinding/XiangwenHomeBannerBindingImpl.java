/*
 * Concrete banner binding that loads the view model's banner image URL into the root ImageView.
 * Setting the model or calling invalidateAll marks bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits under the lock, then calls
 * CommonBindingAdapters.loadImage when either bit is set. No observable fields are tracked, so
 * changing bannerImageUrl inside an existing model does not reload the image until the model is
 * set again or everything is invalidated.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel;

public class XiangwenHomeBannerBindingImpl extends XiangwenHomeBannerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final ImageView mboundView0;

    public XiangwenHomeBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one bound view, the root ImageView, which becomes bindings[0]
        // in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public XiangwenHomeBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ImageView) bindings[0];
        // Clearing the tag and setting the root tag afterwards marks the view as owned by this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending 0x1 bit is dropped, but 0x2 alone
                // still satisfies the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((XiangwenBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable XiangwenBannerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a model change; e.g. a fresh binding holds 0x2 from invalidateAll, and
            // setting a model makes it 0x3, so one rebind loads the image once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a change arriving during the image
        // load sets new bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelBannerImageUrl = null;
        XiangwenBannerViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the URL stays null and loadImage is still called with null for
                // the ImageView.
                if (viewModel != null) {
                    viewModelBannerImageUrl = viewModel.bannerImageUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.loadImage(this.mboundView0, viewModelBannerImageUrl);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll immediately replaces it with
     * 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
