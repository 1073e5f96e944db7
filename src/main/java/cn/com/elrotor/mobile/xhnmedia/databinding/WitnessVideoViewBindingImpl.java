/*
 * Binds the witness_video_view layout, which declares no data variables. The static table puts
 * cover, shoucang, title, upvote and username at slots 1 to 5 of the array that mapBindings fills,
 * with the root LinearLayout at slot 0. The private constructor casts each slot and passes it to
 * the superclass in the same order. Changes are tracked by one dirty flag that invalidateAll sets
 * and executeBindings clears, so setVariable and onFieldChange always return false.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * Binding implementation for R.layout.witness_video_view, in the form the data-binding compiler generates.
 */
public class WitnessVideoViewBindingImpl extends WitnessVideoViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are array indexes, not view ids: username at 5 is read back as bindings[5].
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.shoucang, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.upvote, 4);
        sViewsWithIds.put(R.id.username, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WitnessVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root slot plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WitnessVideoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag and then calling setRootTag lets the view be traced back to this
        // binding; invalidateAll then queues the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
