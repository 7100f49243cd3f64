/*
 * Binds the history_fragment layout: a ConstraintLayout root with a back ImageView, an empty-state
 * LinearLayoutCompat, a RecyclerView list inside a SmartRefreshLayout, a top LinearLayout and a
 * title TextView. inflate creates the tree detached, attaches it to parent only when asked, then
 * calls bind. bind resolves the six children in a fixed order and throws on the first absent one.
 * Several field names differ from their layout ids: backButton comes from back, emptyLayout from
 * lEmpty, topLayout from ll_top and historyTitle from tvHis, so a search by field name will not
 * find the layout entry.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each field is final and set only by the constructor, so the binding always refers to one
 * inflated tree.
 */
public final class HistoryFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayoutCompat emptyLayout;

    @NonNull
    public final RecyclerView listRecyclerView;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView historyTitle;

    /**
     * The constructor does no lookups or checks of its own; bind is the path that ensures the six
     * views are non-null before calling it.
     */
    public HistoryFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull LinearLayoutCompat emptyLayout,
            @NonNull RecyclerView listRecyclerView,
            @NonNull LinearLayout topLayout,
            @NonNull SmartRefreshLayout swipeRefreshLayout,
            @NonNull TextView historyTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emptyLayout = emptyLayout;
        this.listRecyclerView = listRecyclerView;
        this.topLayout = topLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.historyTitle = historyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false uses it only for layout params and returns this layout's own
        // root for bind.
        View root = inflater.inflate(R.layout.history_fragment, parent, false);
        // Because attaching is done by hand, parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being searched; for example, if back is found but lEmpty is not,
        // the break leaves id at R.id.lEmpty and the message names lEmpty.
        missingId: {
            id = R.id.back;
            ImageView backButton = (ImageView) rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.lEmpty;
            LinearLayoutCompat emptyLayout = (LinearLayoutCompat) rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.list_recycler_view;
            RecyclerView listRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (listRecyclerView == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The title is the last lookup, so it is reported only when the five earlier views all
            // exist.
            id = R.id.tvHis;
            TextView historyTitle = (TextView) rootView.findViewById(id);
            if (historyTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind must be given this layout's root
            // rather than any view inside it.
            return new HistoryFragmentBinding((ConstraintLayout) rootView, backButton, emptyLayout,
                    listRecyclerView, topLayout, swipeRefreshLayout, historyTitle);
        }
        // getResourceName gives package:type/entry, so a missing title produces a message ending
        // in ":id/tvHis".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
