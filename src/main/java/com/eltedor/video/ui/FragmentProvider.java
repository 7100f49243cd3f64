package com.eltedor.video.ui;

import androidx.fragment.app.Fragment;

import com.we.modoo.ag.a;
import com.we.modoo.collections.n;

/**
 * Supplies this fragment as the ViewModelStoreOwner for ViewModelStoreProvider, returning the same
 * instance on every call.
 */
public final class FragmentProvider extends n<Fragment> implements a<Fragment> {
    public final Fragment fragment;

    public FragmentProvider(Fragment $fragment) {
        super(0);
        this.fragment = $fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
