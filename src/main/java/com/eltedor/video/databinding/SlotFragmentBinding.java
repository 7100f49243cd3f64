/*
 * Holds an image view, a SlotRecyclerView and a text view found under a LinearLayout root. inflate
 * builds the tree and passes its root to bind. bind looks up the three children in order and
 * returns a holder only if all are present; otherwise it throws, naming the first missing one.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltedor.video.view.slot.SlotRecyclerView;
import com.lf.mediation.jtt.R;

/** Holds the views of slot_fragment. */
public final class SlotFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final SlotRecyclerView slotRecyclerView;

    @NonNull
    public final TextView tvHint;

    public SlotFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull SlotRecyclerView slotRecyclerView, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.slotRecyclerView = slotRecyclerView;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlotFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching during inflation keeps the parent's layout params on
        // the root. addView attaches it afterwards when asked and needs parent to be non-null.
        View root = inflater.inflate(R.layout.slot_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlotFragmentBinding bind(@NonNull View rootView) {
        int id;
        // On a root missing slotRecyclerView, ivClose is found, the block breaks with id set to
        // slotRecyclerView, and tvHint is never searched.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.slotRecyclerView;
            // The cast to SlotRecyclerView throws ClassCastException if the view with this ID is
            // of another class.
            SlotRecyclerView slotRecyclerView = (SlotRecyclerView) rootView.findViewById(id);
            if (slotRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = (TextView) rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            return new SlotFragmentBinding((LinearLayout) rootView, ivClose, slotRecyclerView, tvHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
