/*
 * Extends VideoView so that the playback position and stop position are computed from wall-clock
 * time rather than read from the player: the time elapsed since startTime minus the accumulated
 * pause time. The mute state, repeat flag and URI are only stored here, and progress listeners
 * implement VideViewProgressListener.
 */
package com.pribefen.android.adx.player;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import com.pribefen.android.adx.utils.AdxLog;

public class AdxVideoView extends VideoView {

    private boolean repeatPlay;
    private int duration;
    private long startTime;
    private Uri videoUri = null;
    private String videoUrl = "";
    private boolean prepared = true;
    private int status = -1;
    private float volumeLeft = 1f;
    private float volumeRight = 1f;
    private long pauseTotalInterval = 0;
    private long pauseStartTime = 0;

    public AdxVideoView(Context context) {
        super(context);
    }

    public AdxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdxVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdxVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Example: startTime 1000, now 6000 and 1500 ms paused give 3500; a negative result becomes 0,
     * and a startTime equal to duration returns duration.
     */
    public int getCurrentPositionVideo() {
        int pos;
        long currentTime = System.currentTimeMillis();
        pos = (int) (currentTime - startTime - pauseTotalInterval);
        if ((int) startTime == duration) {
            return duration;
        }
        return Math.max(pos, 0);
    }

    public int getDurationVideo() {
        return duration;
    }

    public void setRepeatPlayer(boolean repeat) {
        repeatPlay = repeat;
    }

    public int getStatus() {
        return status;
    }

    public void setVideoURIVideo(Uri uri) {
        videoUri = uri;
    }

    /**
     * Only records the channel volumes; no player call is made here.
     */
    public void setVolume(boolean mute) {
        if (mute) {
            volumeLeft = 0f;
            volumeRight = 0f;
        } else {
            volumeLeft = 1f;
            volumeRight = 1f;
        }
    }

    /**
     * While a pause is running, its length so far plus 800 ms is added to pauseTotalInterval; with
     * no startTime the result is 100, and with no pause total it is 0.
     */
    private long getStopPos() {
        long currentTime = System.currentTimeMillis();
        long stopPos;
        if (pauseStartTime > 0) {
            long pauseOffset = currentTime - pauseStartTime;
            pauseTotalInterval += 800 + pauseOffset;
            AdxLog.logDebug("currentTime  pauseTotalInterval==" + pauseTotalInterval);
        }
        if (startTime == 0) {
            stopPos = 100L;
        } else {
            if (pauseTotalInterval > 0) {
                // Example: startTime 1000, now 9000 and 2000 ms of pause give 6000.
                stopPos = currentTime - startTime - pauseTotalInterval;
                AdxLog.logDebug("currentTime  stopPos  ==" + stopPos);
            } else {
                stopPos = 0L;
            }
        }
        return stopPos;
    }

    @Keep
    public interface VideViewProgressListener {
        void initProgress(int pos);
        void startProgress(int pos);
    }

}
