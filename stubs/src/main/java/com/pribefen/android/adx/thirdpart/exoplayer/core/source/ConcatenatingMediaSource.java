// Stand-in for ExoPlayer 2.9, relocated (media engine; not rebuilt).
package com.pribefen.android.adx.thirdpart.exoplayer.core.source;

import java.util.ArrayList;
import java.util.List;

public class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<>();

    public void addMediaSource(MediaSource source) {
        sources.add(source);
    }
}
