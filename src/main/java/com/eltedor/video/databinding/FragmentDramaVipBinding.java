/*
 * Gives typed access to the fragment_drama_vip layout: a ConstraintLayout root holding a
 * RecyclerView list and a SmartRefreshLayout. inflate builds the view tree without attaching it,
 * adds it to parent only on request, and then hands it to bind. bind looks up both children by id
 * and builds the binding, or throws if either is absent, so callers that already hold the inflated
 * root can call bind directly.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDramaVipBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listRecyclerView;

    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    public FragmentDramaVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView listRecyclerView,
            @NonNull SmartRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.listRecyclerView = listRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDramaVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching is done by
        // hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_drama_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDramaVipBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so breaking out of this labeled block leaves
        // id naming the first view that was not found; the code after the block turns that id into
        // the error message.
        missingId: {
            id = R.id.list_recycler_view;
            RecyclerView listRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (listRecyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Casting the root means bind accepts only this layout's ConstraintLayout root, not a
            // child view or another layout's root.
            return new FragmentDramaVipBinding((ConstraintLayout) rootView, listRecyclerView,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
