/*
 * Finds the four looked-up child views of vip_recommend_product_item and wraps them with the root
 * in a binding. inflate delegates to bind, which checks each required id in order and throws on
 * the first absent one. The root plays two roles, serving as both rootView and ctProduct.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

/**
 * Holds the views of vip_recommend_product_item. Its root is ctProduct.
 */
public final class VipRecommendProductItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout ctOriAmount;

    @NonNull
    public final LinearLayout ctProduct;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvOriAmount;

    @NonNull
    public final TextView tvProductName;

    public VipRecommendProductItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout ctOriAmount,
            @NonNull LinearLayout ctProduct,
            @NonNull TextView tvAmount,
            @NonNull TextView tvOriAmount,
            @NonNull TextView tvProductName) {
        this.rootView = rootView;
        this.ctOriAmount = ctOriAmount;
        this.ctProduct = ctProduct;
        this.tvAmount = tvAmount;
        this.tvOriAmount = tvOriAmount;
        this.tvProductName = tvProductName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires a non-null parent whenever attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static VipRecommendProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root the parent's layout params while
        // deferring the add.
        View root = inflater.inflate(R.layout.vip_recommend_product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipRecommendProductItemBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress: if ctOriAmount and tvAmount exist but tvOriAmount does
        // not, the exception reports R.id.tvOriAmount.
        missingId: {
            id = R.id.ctOriAmount;
            LinearLayout ctOriAmount = (LinearLayout) rootView.findViewById(id);
            if (ctOriAmount == null) {
                break missingId;
            }

            // No lookup and no id update here: the root is reused as ctProduct, so a root that is
            // not a LinearLayout fails this cast with ClassCastException.
            LinearLayout ctProduct = (LinearLayout) rootView;

            id = R.id.tvAmount;
            TextView tvAmount = (TextView) rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvOriAmount;
            TextView tvOriAmount = (TextView) rootView.findViewById(id);
            if (tvOriAmount == null) {
                break missingId;
            }

            id = R.id.tvProductName;
            TextView tvProductName = (TextView) rootView.findViewById(id);
            if (tvProductName == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; rootView and ctProduct refer to the
            // same LinearLayout.
            return new VipRecommendProductItemBinding((LinearLayout) rootView, ctOriAmount, ctProduct, tvAmount, tvOriAmount, tvProductName);
        }
        // The numeric id becomes its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
