/*
 * Shows one video URL in an inflated PlayerView driven by an ExoPlayerController, and relays the
 * controller's playback events to the caller's VideoPlayWholeListener. Once the controller calls
 * startProgress, a ProgressHandler ticks every 800 ms: each tick runs checkProgress, which reports
 * the 25, 50 and 75 percent points once each, and then queues the next tick. Setting
 * progressHandler to null ends the loop; reset does this after the 75 point or once all points are
 * reached, and detaching does it too. When the window is gone, the player and polling pause; when
 * it is visible again, both resume unless pause(true) or completion has set paused.
 */
package com.pribefen.android.adx.player.exoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pribefen.ads.build.R;
import com.pribefen.android.adx.core.model.AdxNativeAd;
import com.pribefen.android.adx.core.model.PlayVideo;
import com.pribefen.android.adx.player.AdxVideoView;
import com.pribefen.android.adx.thirdpart.exoplayer.ui.PlayerView;
import com.pribefen.android.adx.utils.AdxLog;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class ExoPlayVideoViewImpl extends LinearLayout implements PlayVideo, AdxVideoView.VideViewProgressListener, AdxNativeAd.VideoPlayWholeListener {
    private static final int VIDEO_MESSAGE_START = 1;
    private static final int VIDEO_MESSAGE_DELAY = 800;
    /**
     * Field initializers run before the constructor body, so the handler created in setupPlayer is
     * not overwritten; once this is null, polling stays off, because only the constructor creates
     * a handler.
     */
    private ProgressHandler progressHandler = null;
    private ExoPlayerController playerManager;
    private String videoUrl;
    /**
     * Set from pause's argument and by completion; while it is true, becoming visible does not
     * restart playback.
     */
    private boolean paused;
    private AdxNativeAd.AdInteractionListener interactionListener;
    private AdxNativeAd.VideoPlayWholeListener wholeListener;

    private static class ProgressHandler extends Handler {
        /**
         * A soft reference, so a queued tick does not keep the view strongly reachable; once the
         * reference is cleared, the tick does nothing and queues no further tick.
         */
        private final SoftReference<ExoPlayVideoViewImpl> viewRef;

        public ProgressHandler(ExoPlayVideoViewImpl that) {
            viewRef = new SoftReference<ExoPlayVideoViewImpl>(that);
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // Order matters: checkProgress may call reset, and scheduleProgress then finds no
            // handler and the loop stops.
            super.dispatchMessage(msg);
            if (viewRef.get() != null) {
                viewRef.get().checkProgress();
                viewRef.get().scheduleProgress();
            }
        }
    }

    public ExoPlayVideoViewImpl(@NonNull Context context, String videoUrl, AdxNativeAd.AdInteractionListener interactionListener, AdxNativeAd.VideoPlayWholeListener wholeListener) {
        super(context);
        // setData must run first, because setupPlayer passes videoUrl and interactionListener to
        // the controller.
        setData(videoUrl, interactionListener, wholeListener);
        setupPlayer(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        AdxLog.logDebug("onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdxLog.logDebug("onDetachedFromWindow");
        if (progressHandler != null) {
            // Dropping the handler keeps a later visibility change or startProgress call from
            // restarting polling.
            progressHandler.removeMessages(VIDEO_MESSAGE_START);
            progressHandler = null;
        }
    }

    private void scheduleProgress() {
        if (progressHandler != null) {
            progressHandler.removeCallbacks(null);
            // Each call queues one tick, and the handler calls back here after each tick, which
            // keeps the 800 ms cycle going.
            progressHandler.sendEmptyMessageDelayed(VIDEO_MESSAGE_START, VIDEO_MESSAGE_DELAY);
        }
    }

    /**
     * Unlike reset, keeps the handler so that polling can resume later.
     */
    private void cancelProgress() {
        if (progressHandler != null) {
            progressHandler.removeMessages(VIDEO_MESSAGE_START);
            progressHandler.removeCallbacks(null);
        }
    }

    private void checkProgress() {
        // After reset the handler is gone, so this tick is the last even though the rest of the
        // method still runs.
        if (allProgressReached()) {
            AdxLog.logDebug("hasUpload success");
            reset();
        }
        if (playerManager == null) {
            AdxLog.logDebug("playerManager is null");
            return;
        }
        long pos = playerManager.getCurrentPosition();
        if (wholeListener != null) {
            long duration = playerManager.getDuration();
            // An unknown or zero duration skips this tick rather than dividing by zero, and
            // polling continues.
            if (duration <= 0) {
                AdxLog.logDebug("maxProgress is 0, return.");
                return;
            }
            // Example: 7500 ms into a 30000 ms video gives 25, which reports the 25 point.
            long progress = 100 * pos / duration;
            // Each quartile fires on the first tick at or past it, so a tick that jumps past one
            // still reports it. At most one quartile is reported per tick; a skipped one follows
            // on the next tick.
            if (markProgressReached(progress, 25)) {
                wholeListener.onVideoProgress(25);
                AdxLog.logDebug("onVideoProgress 25");
                return;
            }
            if (markProgressReached(progress, 50)) {
                wholeListener.onVideoProgress(50);
                AdxLog.logDebug("onVideoProgress 50");
                return;
            }
            if (markProgressReached(progress, 75)) {
                wholeListener.onVideoProgress(75);
                AdxLog.logDebug("onVideoProgress 75");
                // 75 is the last point, so polling stops right after reporting it.
                reset();
                return;
            }
            AdxLog.logDebug("onVideoProgress Progress " + progress);
        }
    }

    private void reset() {
        cancelProgress();
        progressHandler = null;
    }

    /**
     * One set of flags per view, so each quartile is reported once per video.
     */
    private final Map<Integer, Boolean> progressFlags = new HashMap<>();

    {
        // Instance initializers run before the constructor body, so the flags exist before
        // setupPlayer starts the controller.
        progressFlags.put(25, false);
        progressFlags.put(50, false);
        progressFlags.put(75, false);
    }

    private boolean markProgressReached(long progress, int snapPoint) {
        // Only a stored false passes; a missing key returns null and never fires.
        if (!Boolean.FALSE.equals(progressFlags.get(snapPoint))) return false;
        if (progress >= snapPoint) {
            progressFlags.put(snapPoint, true);
            return true;
        }
        return false;
    }

    private boolean allProgressReached() {
        return Boolean.TRUE.equals(progressFlags.get(25)) && Boolean.TRUE.equals(progressFlags.get(50)) && Boolean.TRUE.equals(progressFlags.get(75));
    }

    @SuppressLint("MissingInflatedId")
    private void setupPlayer(final Context context) {
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.adx_exo_video_view_layout, this, true);
        // Created before the controller starts, so a startProgress callback finds a handler to
        // schedule on.
        if (progressHandler == null) {
            progressHandler = new ProgressHandler(this);
        }
        PlayerView playerView = view.findViewById(R.id.myPlayer);
        playerManager = new ExoPlayerController(context);
        // This view, which implements both listener interfaces, is passed so it receives the
        // controller's callbacks.
        playerManager.start(context, playerView, videoUrl, this, interactionListener, this);
    }

    @Override
    public int status() {
        return 0;
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause(boolean isHand) {
        // pause(false) from a visibility change leaves paused false, so the video resumes when
        // shown again.
        paused = isHand;
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    @Override
    public void reStart() {
        if (playerManager != null) {
            playerManager.play();
        }
    }


    @Override
    public void release() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        // Stops polling and drops the handler; a second call finds both fields null and does
        // nothing more.
        reset();
    }

    @Override
    public void setVolume(boolean mute) {
        if (playerManager != null) {
            playerManager.setMuted(mute);
        }
    }

    @Override
    public int getCurrentTime() {
        return 0;
    }

    @Override
    public int getTotalTime() {
        return 0;
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.play();
        }
    }

    @Override
    public void initProgress(int pos) {
    }

    @Override
    public void startProgress(int pos) {
        AdxLog.logDebug("startProgress pos " + pos);
        scheduleProgress();
    }

    public void setData(String videoUrl, AdxNativeAd.AdInteractionListener interactionListener, AdxNativeAd.VideoPlayWholeListener wholeListener) {
        // setupPlayer runs only from the constructor, so a URL set later is never given to the
        // controller.
        this.videoUrl = videoUrl;
        this.interactionListener = interactionListener;
        this.wholeListener = wholeListener;
    }

    /**
     * This method and the onVideo* methods below relay each controller event unchanged to
     * wholeListener when one is set.
     */
    @Override
    public void onVideoPlayComplete() {
        if (wholeListener != null) {
            wholeListener.onVideoPlayComplete();
        }
        // Marks the view paused, so showing it again does not replay a finished video.
        paused = true;
    }

    @Override
    public void onVideoPlayError(int code, int line) {
        if (wholeListener != null) {
            wholeListener.onVideoPlayError(code, line);
        }
    }

    @Override
    public void onVideoPlayPause() {
        if (wholeListener != null) {
            wholeListener.onVideoPlayPause();
        }
    }

    @Override
    public void onVideoPlayReady() {
        if (wholeListener != null) {
            wholeListener.onVideoPlayReady();
        }
    }

    @Override
    public void onVideoPlayResume() {
        if (wholeListener != null) {
            wholeListener.onVideoPlayResume();
        }
    }

    @Override
    public void onVideoPlayStart() {
        if (wholeListener != null) {
            wholeListener.onVideoPlayStart();
        }
    }

    @Override
    public void onVideoProgress(int progress) {
        if (wholeListener != null) {
            wholeListener.onVideoProgress(progress);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        AdxLog.logDebug("onWindowVisibilityChanged " + visibility);
        // INVISIBLE is ignored: only GONE pauses the player and stops polling, and only VISIBLE
        // resumes them.
        if (visibility == View.GONE) {
            // Pauses only a video that is playing, and passes false so the later VISIBLE change
            // resumes it.
            if (playerManager != null && playerManager.isPlayWhenReady()) {
                pause(false);
            }
            cancelProgress();
        } else if (visibility == View.VISIBLE) {
            if (!paused) {
                reStart();
                // After reset or detach there is no handler, so playback resumes but polling does
                // not.
                scheduleProgress();
            }
        }
    }
}
