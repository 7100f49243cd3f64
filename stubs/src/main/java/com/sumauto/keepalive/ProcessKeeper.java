// Stand-in for the keep-alive SDK: there are no helper processes to attach, so attach does nothing.
package com.sumauto.keepalive;

import android.app.Application;

public final class ProcessKeeper {
    private ProcessKeeper() {
    }

    public static void attach(Application application) {
    }
}
