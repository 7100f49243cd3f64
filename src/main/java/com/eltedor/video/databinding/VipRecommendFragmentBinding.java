/*
 * Resolves the eight child views of vip_recommend_fragment in one pass and keeps them, with the
 * LinearLayout root, as final non-null fields. inflate creates the view tree and hands it to bind.
 * bind looks up each id in a fixed order inside a labeled block. It either constructs the binding
 * or, at the first id not found, leaves the block and throws with that id's resource name, so
 * callers get a fully populated instance or an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

/**
 * Holds the views of vip_recommend_fragment.
 */
public final class VipRecommendFragmentBinding implements ViewBinding {

    /**
     * The tree's root, returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnPay;

    @NonNull
    public final ImageView ivAlipayCheck;

    @NonNull
    public final ImageView ivWechatCheck;

    @NonNull
    public final LinearLayout lWechat;

    @NonNull
    public final LinearLayout lZhifu;

    @NonNull
    public final LinearLayout lZhifubao;

    @NonNull
    public final RecyclerView rvProduct;

    @NonNull
    public final TextView tvAgreement;

    /**
     * Only stores references; bind is the path that checks every view exists before calling this.
     */
    public VipRecommendFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnPay,
            @NonNull ImageView ivAlipayCheck,
            @NonNull ImageView ivWechatCheck,
            @NonNull LinearLayout lWechat,
            @NonNull LinearLayout lZhifu,
            @NonNull LinearLayout lZhifubao,
            @NonNull RecyclerView rvProduct,
            @NonNull TextView tvAgreement) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.ivAlipayCheck = ivAlipayCheck;
        this.ivWechatCheck = ivWechatCheck;
        this.lWechat = lWechat;
        this.lZhifu = lZhifu;
        this.lZhifubao = lZhifubao;
        this.rvProduct = rvProduct;
        this.tvAgreement = tvAgreement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it; a null
     * parent with false is accepted by the inflater.
     */
    @NonNull
    public static VipRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the root receive layout params
        // from parent without being added yet; adding happens below only on request.
        View root = inflater.inflate(R.layout.vip_recommend_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipRecommendFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on break it names the first missing view: if
        // btnPay and ivAlipayCheck are found but ivWechatCheck is not, id is R.id.ivWechatCheck.
        missingId: {
            id = R.id.btnPay;
            TextView btnPay = (TextView) rootView.findViewById(id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.ivAlipayCheck;
            ImageView ivAlipayCheck = (ImageView) rootView.findViewById(id);
            if (ivAlipayCheck == null) {
                break missingId;
            }

            id = R.id.ivWechatCheck;
            ImageView ivWechatCheck = (ImageView) rootView.findViewById(id);
            if (ivWechatCheck == null) {
                break missingId;
            }

            id = R.id.lWechat;
            LinearLayout lWechat = (LinearLayout) rootView.findViewById(id);
            if (lWechat == null) {
                break missingId;
            }

            id = R.id.lZhifu;
            LinearLayout lZhifu = (LinearLayout) rootView.findViewById(id);
            if (lZhifu == null) {
                break missingId;
            }

            id = R.id.lZhifubao;
            LinearLayout lZhifubao = (LinearLayout) rootView.findViewById(id);
            if (lZhifubao == null) {
                break missingId;
            }

            id = R.id.rvProduct;
            RecyclerView rvProduct = (RecyclerView) rootView.findViewById(id);
            if (rvProduct == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            TextView tvAgreement = (TextView) rootView.findViewById(id);
            if (tvAgreement == null) {
                break missingId;
            }

            // All eight views were found; the cast requires the root itself to be a LinearLayout,
            // otherwise ClassCastException is thrown.
            return new VipRecommendFragmentBinding((LinearLayout) rootView, btnPay, ivAlipayCheck, ivWechatCheck, lWechat, lZhifu, lZhifubao, rvProduct, tvAgreement);
        }
        // Turns the numeric id into its full resource name in package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with NullPointerException naming the view; lookups after the missing one are not
        // attempted.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
