/*
 * Creates VideoHomeDramaItemLayoutBinding for an inflated tree whose root is stored directly in
 * the superclass field itemRoot rather than in a separate field. mapBindings returns six slots
 * from sViewsWithIds, and the array constructor casts each into its field. It then clears the
 * root's plain tag, records the binding on the root and calls invalidateAll. Nothing is bound, so
 * mDirtyFlags is the only state the remaining methods read or write.
 */
package com.eltedor.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lf.mediation.jtt.R;

public class VideoHomeDramaItemLayoutBindingImpl extends com.eltedor.video.databinding.VideoHomeDramaItemLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // itemRoot has no entry here; as the root it fills bindings[0], and the five listed ids
        // take slots 1 to 5.
        sViewsWithIds.put(R.id.desc, 1);
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.tvCoin, 3);
        sViewsWithIds.put(R.id.tvStatus, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
    }

    public VideoHomeDramaItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public VideoHomeDramaItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // itemRoot is the root view from slot 0, so this clears the root's tag just as mboundView0
        // does in the sibling bindings.
        this.itemRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and asks for a first rebind.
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
        // Pending means the flag is nonzero: set by invalidateAll and not yet cleared by
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and the result is true for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // The rebind consists only of zeroing the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
