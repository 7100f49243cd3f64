package com.pribefen.android.adx.core.model;

import android.view.View;

/**
 * A video player view of an ADX ad.
 */
public interface PlayVideo {
    View getView();

    int status();

    void start();

    void stop();

    void pause(boolean isHand);

    void reStart();

    void release();

    void setVolume(boolean mute);

    int getCurrentTime();

    int getTotalTime();
}
