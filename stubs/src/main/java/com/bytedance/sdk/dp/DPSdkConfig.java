// Small working replacement for ByteDance's drama SDK (not to be had here).
package com.bytedance.sdk.dp;

/** Settings handed to {@link DPSdk#init}; debug turns on the SDK's own log lines. */
public final class DPSdkConfig {
    final boolean debug;

    private DPSdkConfig(Builder builder) {
        debug = builder.debug;
    }

    public static final class Builder {
        private boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
