// Stand-in for the event callback of the event SDK.
package com.satori.sdk.io.event.core.openapi;

import java.util.Map;

public interface EventCallback {
    void onEvent(String eventName, Map<String, Object> params);
}
