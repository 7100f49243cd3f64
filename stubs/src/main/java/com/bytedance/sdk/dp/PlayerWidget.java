// Stand-in for the SDK's video player.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * A player with no picture: its fragment shows which drama and episode plays. A video "plays"
 * for {@link #EPISODE_MS} while the fragment is resumed and shown, then ends and the player goes
 * on; a tap moves on at once (a swipe), a long press is the enter action.
 */
abstract class PlayerWidget implements IDPWidget {
    static final long EPISODE_MS = 60_000L;
    static final int PLAY = 0;
    static final int PAUSE = 1;
    static final int CONTINUE = 2;
    static final int COMPLETION = 3;
    static final int OVER = 4;

    final DramaCatalogue catalogue;
    final PlayerFragment fragment = new PlayerFragment();
    boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::ended;
    private boolean started;
    private boolean paused;
    private boolean playing;
    private long endAt;
    private long left;

    PlayerWidget(DramaCatalogue catalogue) {
        this.catalogue = catalogue;
        fragment.widget = this;
    }

    /** Loads and shows the first video; runs when the fragment first resumes. */
    abstract void begin();

    /** Moves on from the video shown (at its end, or on a tap). */
    abstract void next();

    /** The map of the video shown. */
    abstract Map<String, Object> video();

    /** Tells the listener about the video shown. */
    abstract void onVideo(int event, Map<String, Object> map);

    /** The long-press action. */
    void enter() {
    }

    static String label(DPDrama drama, int episode) {
        return "《" + drama.title + "》 第" + episode + "集";
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void destroy() {
        stop();
        destroyed = true;
    }

    /** Shows the text and plays the video shown for ms; call {@link #stop()} before moving. */
    void play(String text, long ms) {
        fragment.show(text);
        playing = true;
        left = Math.max(ms, 0);
        onVideo(PLAY, video());
        if (!paused) {
            runClock();
        }
    }

    /** Shows the text with no video playing (a blocked episode, a failed request). */
    void still(String text) {
        stop();
        fragment.show(text);
    }

    /** Ends the video shown before its time. */
    void stop() {
        if (playing) {
            handler.removeCallbacks(end);
            playing = false;
            onVideo(OVER, video());
        }
    }

    private void runClock() {
        endAt = SystemClock.uptimeMillis() + left;
        handler.postDelayed(end, left);
    }

    private void ended() {
        playing = false;
        onVideo(COMPLETION, video());
        next();
    }

    void resume() {
        if (destroyed) {
            return;
        }
        if (!started) {
            started = true;
            paused = false;
            begin();
        } else if (paused) {
            paused = false;
            if (playing) {
                onVideo(CONTINUE, video());
                runClock();
            }
        }
    }

    void pause() {
        if (destroyed || !started || paused) {
            return;
        }
        paused = true;
        if (playing) {
            handler.removeCallbacks(end);
            left = Math.max(endAt - SystemClock.uptimeMillis(), 0);
            onVideo(PAUSE, video());
        }
    }

    /** The widget's fragment; it follows its own lifecycle and the calls its host forwards. */
    public static final class PlayerFragment extends Fragment {
        PlayerWidget widget;
        private TextView text;
        private CharSequence shown = "";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(Color.BLACK);
            text.setText(shown);
            text.setOnClickListener(v -> {
                if (widget != null && !widget.destroyed && widget.started) {
                    widget.next();
                }
            });
            text.setOnLongClickListener(v -> {
                if (widget != null && !widget.destroyed && widget.started) {
                    widget.enter();
                }
                return true;
            });
            return text;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null && !isHidden()) {
                widget.resume();
            }
        }

        @Override
        public void onPause() {
            if (widget != null) {
                widget.pause();
            }
            super.onPause();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (widget != null && hidden) {
                widget.pause();
            } else if (widget != null && isResumed()) {
                widget.resume();
            }
        }

        void show(CharSequence s) {
            shown = s;
            if (text != null) {
                text.setText(s);
            }
        }
    }
}
