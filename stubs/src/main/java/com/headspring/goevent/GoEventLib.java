// Stand-in for the GoEvent report SDK that hands purchase events to the billing service (billing service; answers unpaid).
package com.headspring.goevent;

import java.util.Map;

/** Keeps the app's listener for events the app sends itself; with no purchase ever paid none comes. */
public final class GoEventLib {
    private static final GoEventLib INSTANCE = new GoEventLib();

    private CallServerListener callServerListener;

    private GoEventLib() {
    }

    public static GoEventLib getInstance() {
        return INSTANCE;
    }

    public void setCallServerListener(CallServerListener listener) {
        callServerListener = listener;
    }

    public interface CallServerListener {
        void callServer(String url, Map<String, String> headers, byte[] postBody);

        boolean customSend(String eventName);
    }
}
