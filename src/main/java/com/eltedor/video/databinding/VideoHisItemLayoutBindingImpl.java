/*
 * Builds VideoHisItemLayoutBinding for a LinearLayout-rooted tree in one traversal and tracks only
 * whether a rebind is pending, since nothing else is bound. mapBindings fills a six-slot array
 * using sViewsWithIds. The array constructor casts slots 1 to 5 into the superclass fields, keeps
 * slot 0 as mboundView0 and closes with invalidateAll. invalidateAll, hasPendingBindings and
 * executeBindings then share mDirtyFlags, guarded by synchronized blocks on this.
 */
package com.eltedor.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lf.mediation.jtt.R;

public class VideoHisItemLayoutBindingImpl extends com.eltedor.video.databinding.VideoHisItemLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids in name order get slots 1 to 5 and slot 0 stays for the root, so textThird is
        // bindings[4].
        sViewsWithIds.put(R.id.textFirst, 1);
        sViewsWithIds.put(R.id.textFourth, 2);
        sViewsWithIds.put(R.id.textSecond, 3);
        sViewsWithIds.put(R.id.textThird, 4);
        sViewsWithIds.put(R.id.thumbnail, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public VideoHisItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are the root plus five ids; with sIncludes null no included layout is handled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public VideoHisItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // The root LinearLayout is kept apart from the superclass fields, and only its plain tag
        // is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field is assigned and replaces the all-ones initial flag with 1 before
        // requesting a rebind.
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
        // Reads the flag under the same lock the writers use, so a concurrent invalidateAll is
        // seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them and always answers true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // A rebind only zeroes the flag, which ends the pending state reported by
        // hasPendingBindings.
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
