/*
 * Supplies the value for App's engine Lazy: each invoke call creates a new UserApi with no
 * arguments.
 */
package com.eltedor.video;

import com.we.modoo.api.UserApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EngineFactory extends Lambda<UserApi> implements Function0<UserApi> {
    public static final EngineFactory INSTANCE = new EngineFactory();

    @Override
    public final UserApi invoke() {
        return new UserApi();
    }

    public EngineFactory() {
        super(0);
    }
}
