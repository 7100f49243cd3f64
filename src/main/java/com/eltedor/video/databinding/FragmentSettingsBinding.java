/*
 * Binds the fragment_settings layout, whose root is a LinearLayout holding a ScrollView, a content
 * LinearLayout, seven text items (about, contact us, delete account, logout, privacy, push, user
 * protocol) and a SwitchMaterial for notices. inflate creates the tree detached, attaches it to
 * parent only on request and delegates to bind. bind resolves the ten children in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first id it could not
 * find. The layout id and most view ids come from the fully qualified com.lf.mediation.jtt.R,
 * while the unqualified R refers to the imported cn.udesk.R.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The constructor takes the root and the ten children in declaration order; all are final and
 * non-null, so a settings binding is never partly filled.
 */
public final class FragmentSettingsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final AppCompatTextView itemAbout;

    @NonNull
    public final AppCompatTextView itemContactUs;

    @NonNull
    public final AppCompatTextView itemDeleteAccount;

    @NonNull
    public final AppCompatTextView itemLogout;

    @NonNull
    public final AppCompatTextView itemPrivacy;

    @NonNull
    public final AppCompatTextView itemPush;

    @NonNull
    public final AppCompatTextView itemUserProtocol;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SwitchMaterial switchNotice;

    /**
     * Seven parameters share the type AppCompatTextView, so callers of this constructor must keep
     * the order exactly, because a swap would compile and wire the wrong item.
     */
    public FragmentSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout content,
            @NonNull AppCompatTextView itemAbout,
            @NonNull AppCompatTextView itemContactUs,
            @NonNull AppCompatTextView itemDeleteAccount,
            @NonNull AppCompatTextView itemLogout,
            @NonNull AppCompatTextView itemPrivacy,
            @NonNull AppCompatTextView itemPush,
            @NonNull AppCompatTextView itemUserProtocol,
            @NonNull ScrollView scrollView,
            @NonNull SwitchMaterial switchNotice) {
        this.rootView = rootView;
        this.content = content;
        this.itemAbout = itemAbout;
        this.itemContactUs = itemContactUs;
        this.itemDeleteAccount = itemDeleteAccount;
        this.itemLogout = itemLogout;
        this.itemPrivacy = itemPrivacy;
        this.itemPush = itemPush;
        this.itemUserProtocol = itemUserProtocol;
        this.scrollView = scrollView;
        this.switchNotice = switchNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the fully qualified R class, because the unqualified R in
        // this file is the imported cn.udesk.R.
        View root = inflater.inflate(com.lf.mediation.jtt.R.layout.fragment_settings, parent, false);
        // A null parent is allowed only when attachToParent is false, since the add is done by
        // hand here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its lookup, so a break leaves id set to the id that was not
        // found, which the code after the block reports.
        missingId: {
            // content and scrollView resolve through the imported R class while the item ids use
            // the qualified one; findViewById compares integers only, so each constant must equal
            // the id the layout assigns.
            id = R.id.content;
            LinearLayout content = (LinearLayout) rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = com.lf.mediation.jtt.R.id.itemAbout;
            AppCompatTextView itemAbout = (AppCompatTextView) rootView.findViewById(id);
            if (itemAbout == null) {
                break missingId;
            }

            id = com.lf.mediation.jtt.R.id.itemContactUs;
            AppCompatTextView itemContactUs = (AppCompatTextView) rootView.findViewById(id);
            if (itemContactUs == null) {
                break missingId;
            }

            id = com.lf.mediation.jtt.R.id.itemDeleteAccount;
            AppCompatTextView itemDeleteAccount = (AppCompatTextView) rootView.findViewById(id);
            if (itemDeleteAccount == null) {
                break missingId;
            }

            id = com.lf.mediation.jtt.R.id.itemLogout;
            AppCompatTextView itemLogout = (AppCompatTextView) rootView.findViewById(id);
            if (itemLogout == null) {
                break missingId;
            }

            id = com.lf.mediation.jtt.R.id.itemPrivacy;
            AppCompatTextView itemPrivacy = (AppCompatTextView) rootView.findViewById(id);
            if (itemPrivacy == null) {
                break missingId;
            }

            id = com.lf.mediation.jtt.R.id.itemPush;
            AppCompatTextView itemPush = (AppCompatTextView) rootView.findViewById(id);
            if (itemPush == null) {
                break missingId;
            }

            id = com.lf.mediation.jtt.R.id.itemUserProtocol;
            AppCompatTextView itemUserProtocol = (AppCompatTextView) rootView.findViewById(id);
            if (itemUserProtocol == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // The switch is the last lookup, so it is named in an error only when all nine earlier
            // views were found.
            id = com.lf.mediation.jtt.R.id.switchNotice;
            SwitchMaterial switchNotice = (SwitchMaterial) rootView.findViewById(id);
            if (switchNotice == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind must be given this layout's root; getRoot
            // returns the same LinearLayout.
            return new FragmentSettingsBinding((LinearLayout) rootView, content, itemAbout,
                    itemContactUs, itemDeleteAccount, itemLogout, itemPrivacy, itemPush,
                    itemUserProtocol, scrollView, switchNotice);
        }
        // getResourceName yields package:type/entry, for example a message ending in
        // ":id/itemLogout" when that item is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
