// Stand-in for the Baidu Mobads ad SDK (ad service; not rebuilt).
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    int downloadAppConfirmPolicy;

    public static class Builder {
        private final RequestParameters parameters = new RequestParameters();

        public Builder downloadAppConfirmPolicy(int policy) {
            parameters.downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return parameters;
        }
    }
}
