// Stand-in for ExoPlayer 2.9, relocated (media engine; not rebuilt).
package com.pribefen.android.adx.thirdpart.exoplayer.dash;

import android.net.Uri;

import com.pribefen.android.adx.thirdpart.exoplayer.core.source.MediaSource;
import com.pribefen.android.adx.thirdpart.exoplayer.core.upstream.DataSource;

public final class DashMediaSource implements MediaSource {
    public final Uri uri;

    DashMediaSource(Uri uri) {
        this.uri = uri;
    }

    public static final class Factory {
        /**
         * The data source factory is ignored here, unlike ExoPlayer, which loads through it.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public DashMediaSource createMediaSource(Uri uri) {
            return new DashMediaSource(uri);
        }
    }
}
