/*
 * Plays one ad video in a PlayerView through an ExoPlayer instance and reports playback and
 * interaction events to the ad listeners. start creates the player, attaches a state listener and
 * a click handler, builds a media source from the URL's inferred content type, seeks to
 * seekPosition and then starts playback automatically. The control and query methods act on that
 * player only after start has created it; before that they do nothing or return fixed values.
 * pendingStart carries over between state changes so the show and start callbacks fire at most
 * once per controller. buildMediaSource also serves AdsMediaSource through createMediaSource.
 */
package com.pribefen.android.adx.player.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.pribefen.android.adx.core.model.AdxNativeAd;
import com.pribefen.android.adx.player.AdxVideoView;
import com.pribefen.android.adx.thirdpart.exoplayer.core.C;
import com.pribefen.android.adx.thirdpart.exoplayer.core.DefaultRenderersFactory;
import com.pribefen.android.adx.thirdpart.exoplayer.core.ExoPlaybackException;
import com.pribefen.android.adx.thirdpart.exoplayer.core.ExoPlayerFactory;
import com.pribefen.android.adx.thirdpart.exoplayer.core.Player;
import com.pribefen.android.adx.thirdpart.exoplayer.core.SimpleExoPlayer;
import com.pribefen.android.adx.thirdpart.exoplayer.core.source.ConcatenatingMediaSource;
import com.pribefen.android.adx.thirdpart.exoplayer.core.source.ExtractorMediaSource;
import com.pribefen.android.adx.thirdpart.exoplayer.core.source.MediaSource;
import com.pribefen.android.adx.thirdpart.exoplayer.core.source.ads.AdsMediaSource;
import com.pribefen.android.adx.thirdpart.exoplayer.core.trackselection.DefaultTrackSelector;
import com.pribefen.android.adx.thirdpart.exoplayer.core.upstream.DataSource;
import com.pribefen.android.adx.thirdpart.exoplayer.core.upstream.DefaultDataSourceFactory;
import com.pribefen.android.adx.thirdpart.exoplayer.core.util.Util;
import com.pribefen.android.adx.thirdpart.exoplayer.dash.DashMediaSource;
import com.pribefen.android.adx.thirdpart.exoplayer.hls.HlsMediaSource;
import com.pribefen.android.adx.thirdpart.exoplayer.smoothstreaming.SsMediaSource;
import com.pribefen.android.adx.thirdpart.exoplayer.ui.PlayerView;
import com.pribefen.android.adx.utils.AdxLog;

public final class ExoPlayerController implements AdsMediaSource.MediaSourceFactory {
    /**
     * Built once from the context with a "pribefen" user agent, and shared by every media source
     * factory in buildMediaSource.
     */
    public final DataSource.Factory dataSourceFactory;
    /**
     * Stays null until start runs, which is why each getter and control method checks it first.
     */
    public SimpleExoPlayer player;
    /**
     * Start position in milliseconds, applied through seekTo before prepare in start. Nothing in
     * this class changes it, so it stays 0 (play from the beginning) unless a caller sets it.
     */
    public long seekPosition;
    /**
     * Becomes false at the first READY state with playWhenReady and is never set back, so later
     * pause and resume cycles do not repeat onAdShow or onVideoPlayStart.
     */
    public boolean pendingStart = true;

    public ExoPlayerController(Context context) {
        this.dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "pribefen"));
    }

    /**
     * Returns 1 rather than a real duration when no player exists yet.
     */
    public long getDuration() {
        if (player == null) {
            return 1;
        }
        return player.getDuration();
    }

    public boolean isPlayWhenReady() {
        if (player == null) {
            return false;
        }
        return player.getPlayWhenReady();
    }

    @Override
    public int[] getSupportedTypes() {
        return new int[]{C.TYPE_DASH, C.TYPE_HLS, C.TYPE_OTHER};
    }

    @Override
    public MediaSource createMediaSource(Uri uri) {
        return buildMediaSource(uri);
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * The debug log is written even when start was never called and there is no player to release.
     */
    public void release() {
        if (player != null) {
            player.release();
        }
        AdxLog.logDebug("EXOPLAYER_STATE_RELEASE");
    }

    public void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * All three listeners are used without null checks, and onVideoPlayReady is called
     * synchronously before any media has loaded.
     */
    public void start(final Context context, PlayerView exoPlayerView, String url,
               final AdxNativeAd.VideoPlayWholeListener listener,
                               final AdxNativeAd.AdInteractionListener interactionListener,
               AdxVideoView.VideViewProgressListener progressListener) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        // 2.创建播放实例
        player = ExoPlayerFactory.newSimpleInstance(context,
                new DefaultRenderersFactory(context), trackSelector);
        exoPlayerView.setUseController(false);
        // 3.播放状态监听
        AdxLog.logDebug("EXOPLAYER_STATE_READY" );
        listener.onVideoPlayReady();
        player.addListener(new Player.EventListener() {
                               @SuppressWarnings("ConstantConditions")
                               @Override
                               public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                   // READY combined with playWhenReady means frames are actually
                                   // playing. Only the first time through this branch reports the
                                   // show and the start.
                                   if (playbackState == Player.STATE_READY && playWhenReady) {
                                       AdxLog.logDebug("EXOPLAYER_STATE_PLAY");
                                       // 仅在首次开始播放时回调展示与开始播放
                                       if (pendingStart) {
                                           pendingStart = false;
                                           // The ad show is reported with a null argument.
                                           interactionListener.onAdShow(null);
                                           listener.onVideoPlayStart();
                                       }
                                   } else if (playbackState == Player.STATE_READY) {
                                       AdxLog.logDebug("EXOPLAYER_STATE_PAUSE");
                                   } else if (playbackState == Player.STATE_ENDED) {
                                       AdxLog.logDebug("EXOPLAYER_STATE_ENDED");
                                       listener.onVideoPlayComplete();
                                   }
                               }

                               @Override
                               public void onPlayerError(ExoPlaybackException error) {
                                   Player.EventListener.super.onPlayerError(error);
                                   // The listener gets the ExoPlaybackException type plus a fixed
                                   // -1 as the second code.
                                   listener.onVideoPlayError(error.type, -1);
                                   AdxLog.logDebug("EXOPLAYER_STATE_ERROR");
                               }
                           }
        );
        // A tap anywhere on the player view counts as an ad click, and the tapped view is passed
        // along.
        exoPlayerView.setOnClickListener((v)->{
                interactionListener.onAdClicked(v, null);
        });
        exoPlayerView.setPlayer(player);
        // For a URL whose type buildMediaSource cannot handle, the exception leaves start after
        // the player has already been created and attached to the view.
        MediaSource mediaSource = buildMediaSource(Uri.parse(url));


        ConcatenatingMediaSource source = new ConcatenatingMediaSource();
        source.addMediaSource(mediaSource);
        // Seeking before prepare makes playback begin at seekPosition instead of at 0.
        player.seekTo(seekPosition);
        // 3.2 准备播放
        player.prepare(source);
        player.setPlayWhenReady(true);// 自动播放
        // The position is narrowed from long to int, so progress tracking starts from roughly
        // seekPosition right after prepare.
        progressListener.startProgress((int) player.getCurrentPosition());
    }

    /**
     * Volume is switched between 0 (silent) and 1 (full); the call has no effect before start.
     */
    public void setMuted(boolean muted) {
        if (player != null) {
            if (muted) {
                player.setVolume(0);
            } else {
                player.setVolume(1);
            }
        }
    }

    /**
     * Uses the same fallback of 1 as getDuration when there is no player.
     */
    public long getCurrentPosition() {
        if (player == null) {
            return 1;
        }
        return player.getCurrentPosition();
    }

    public final MediaSource buildMediaSource(Uri uri) {

        // The type is inferred from the URI path extension. For example, ".../ad.m3u8" gives
        // TYPE_HLS and an HLS source, while ".../ad.mp4" matches no streaming type and falls
        // through to TYPE_OTHER and ExtractorMediaSource.
        int type = Util.inferContentType(uri);
        MediaSource mediaSource = null;
        switch (type) {
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;
            case C.TYPE_OTHER:
                mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;
            // Reached only if inferContentType returns a constant other than the four handled
            // above.
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
        return mediaSource;
    }

}
