package com.eltedor.video.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.we.modoo.ag.a;
import com.we.modoo.collections.m;
import com.we.modoo.collections.n;

/**
 * Looks up the store on every call from the owner the wrapped provider returns. The cast fails if
 * that owner is not a ViewModelStoreOwner.
 */
public final class ViewModelStoreProvider extends n<ViewModelStore> implements a<ViewModelStore> {
    public final a ownerProvider;

    public ViewModelStoreProvider(a function0) {
        super(0);
        this.ownerProvider = function0;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
        m.d(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
