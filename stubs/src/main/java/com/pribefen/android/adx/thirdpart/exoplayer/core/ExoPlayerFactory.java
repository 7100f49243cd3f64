// Stand-in for ExoPlayer 2.9, relocated (media engine; not rebuilt).
package com.pribefen.android.adx.thirdpart.exoplayer.core;

import android.content.Context;

import com.pribefen.android.adx.thirdpart.exoplayer.core.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    /**
     * All arguments are ignored here, unlike ExoPlayer, which renders through them.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
