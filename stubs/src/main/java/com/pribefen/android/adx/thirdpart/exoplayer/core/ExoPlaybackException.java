// Stand-in for ExoPlayer 2.9, relocated (media engine; not rebuilt).
package com.pribefen.android.adx.thirdpart.exoplayer.core;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public final int type;

    public ExoPlaybackException(int type, String message) {
        super(message);
        this.type = type;
    }
}
