/*
 * Binds seven views of the slot item layout under a FrameLayout root. inflate builds the tree
 * detached, adds it to the parent only when asked, and calls bind. bind checks every view in field
 * order and throws a NullPointerException naming the first one absent, so a binding from bind has
 * no null field.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

/** Holds the views of layout_slot_item. */
public final class LayoutSlotItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /**
     * Kept as a plain View, so bind does no cast for it and accepts any view type with this id.
     */
    @NonNull
    public final View itemSelectedIc;

    @NonNull
    public final TextView ivGo;

    @NonNull
    public final TextView ivGoTips;

    @NonNull
    public final ImageView ivRedPkg;

    @NonNull
    public final ImageView ivWechat;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvTitle;

    public LayoutSlotItemBinding(@NonNull FrameLayout rootView, @NonNull View itemSelectedIc, @NonNull TextView ivGo, @NonNull TextView ivGoTips, @NonNull ImageView ivRedPkg, @NonNull ImageView ivWechat, @NonNull LinearLayout llBottom, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemSelectedIc = itemSelectedIc;
        this.ivGo = ivGo;
        this.ivGoTips = ivGoTips;
        this.ivRedPkg = ivRedPkg;
        this.ivWechat = ivWechat;
        this.llBottom = llBottom;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSlotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value the root itself. attachToParent true with a null
        // parent throws in addView.
        View root = inflater.inflate(R.layout.layout_slot_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSlotItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it on the missing view. For example,
        // with the first four views found and ivWechat absent, the message names ivWechat and the
        // later lookups are skipped.
        missingId: {
            id = R.id.itemSelectedIc;
            View itemSelectedIc = rootView.findViewById(id);
            if (itemSelectedIc == null) {
                break missingId;
            }

            id = R.id.ivGo;
            // A view with this id that is not a TextView throws ClassCastException here rather
            // than the missing-view error.
            TextView ivGo = (TextView) rootView.findViewById(id);
            if (ivGo == null) {
                break missingId;
            }

            id = R.id.ivGoTips;
            TextView ivGoTips = (TextView) rootView.findViewById(id);
            if (ivGoTips == null) {
                break missingId;
            }

            id = R.id.ivRedPkg;
            ImageView ivRedPkg = (ImageView) rootView.findViewById(id);
            if (ivRedPkg == null) {
                break missingId;
            }

            id = R.id.ivWechat;
            ImageView ivWechat = (ImageView) rootView.findViewById(id);
            if (ivWechat == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The root must be a FrameLayout or the
            // cast throws.
            return new LayoutSlotItemBinding((FrameLayout) rootView, itemSelectedIc, ivGo, ivGoTips, ivRedPkg, ivWechat, llBottom, tvTitle);
        }
        // getResourceName gives the package:type/entry form, so the message shows the layout id
        // rather than the field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
