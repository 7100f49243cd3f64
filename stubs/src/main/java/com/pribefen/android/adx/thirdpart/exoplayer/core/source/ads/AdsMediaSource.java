// Stand-in for ExoPlayer 2.9, relocated (media engine; not rebuilt).
package com.pribefen.android.adx.thirdpart.exoplayer.core.source.ads;

import android.net.Uri;

import com.pribefen.android.adx.thirdpart.exoplayer.core.source.MediaSource;

public final class AdsMediaSource implements MediaSource {

    public interface MediaSourceFactory {
        MediaSource createMediaSource(Uri uri);

        int[] getSupportedTypes();
    }
}
