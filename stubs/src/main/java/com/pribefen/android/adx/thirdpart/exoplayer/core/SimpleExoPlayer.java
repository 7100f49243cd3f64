// Stand-in for ExoPlayer 2.9, relocated (media engine; not rebuilt).
// Decodes nothing: a prepared source is ready at once, the position runs with the clock while
// playing, and the duration stays unknown.
package com.pribefen.android.adx.thirdpart.exoplayer.core;

import android.os.SystemClock;

import com.pribefen.android.adx.thirdpart.exoplayer.core.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long position;
    private long playingSince;
    private float volume = 1;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        playingSince = SystemClock.elapsedRealtime();
    }

    public void prepare(MediaSource mediaSource) {
        setState(STATE_READY);
    }

    /**
     * Notifies listeners on every call, even when the value is unchanged, unlike ExoPlayer, which
     * notifies only on a change.
     */
    public void setPlayWhenReady(boolean play) {
        position = getCurrentPosition();
        playingSince = SystemClock.elapsedRealtime();
        playWhenReady = play;
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getDuration() {
        return C.TIME_UNSET;
    }

    public long getCurrentPosition() {
        boolean playing = playWhenReady && state == STATE_READY;
        return playing ? position + SystemClock.elapsedRealtime() - playingSince : position;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void stop() {
        position = getCurrentPosition();
        setState(STATE_IDLE);
    }

    public void release() {
        listeners.clear();
        state = STATE_IDLE;
    }

    private void setState(int newState) {
        state = newState;
        notifyState();
    }

    private void notifyState() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
