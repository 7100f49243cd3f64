/*
 * Wraps a fragment in a Kotlin zero-argument function that returns that same fragment, so it can
 * serve as the owner producer passed to ViewModelStoreProducer.
 */
package com.eltedor.video.ui.withdraw;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
