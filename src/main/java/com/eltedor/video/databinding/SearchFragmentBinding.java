/*
 * Binds a LinearLayout root to five child views: an image, an edit field, a text view, a
 * SmartRefreshLayout and a RecyclerView. bind wraps a root, and the private constructor finds each
 * child, so every call to bind repeats the five lookups on that tree.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lf.mediation.jtt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of search_fragment.
 */
public final class SearchFragmentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView backButton;
    @NonNull public final EditText searchEditText;
    @NonNull public final TextView searchButton;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recyclerView;

    private SearchFragmentBinding(@NonNull View root) {
        // Casting the root first makes a root that is not a LinearLayout fail with
        // ClassCastException before any child is looked up.
        rootView = (LinearLayout) root;
        // Lookups are not checked; an ID not found under root leaves its field null.
        backButton = root.findViewById(R.id.back_button);
        searchEditText = root.findViewById(R.id.search_edit_text);
        searchButton = root.findViewById(R.id.search_button);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_fragment, parent, false);
        // A true attachToParent with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFragmentBinding bind(@NonNull View rootView) {
        return new SearchFragmentBinding(rootView);
    }
}
