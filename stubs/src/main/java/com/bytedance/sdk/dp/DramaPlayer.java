// Stand-in for the SDK's video player.
package com.bytedance.sdk.dp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays one drama episode by episode. Before each episode it asks isNeedBlock; a blocked episode
 * waits (showAdIfNeeded) until the callback reports the reward, then plays.
 */
final class DramaPlayer extends PlayerWidget {
    private final DPWidgetDramaDetailParams params;
    private final IDPDramaListener listener;
    private DPDrama drama;
    private int current;
    private int waiting;

    DramaPlayer(DramaCatalogue catalogue, DPWidgetDramaDetailParams params) {
        super(catalogue);
        this.params = params;
        listener = params.config.listener != null ? params.config.listener : new IDPDramaListener() {
        };
    }

    @Override
    void begin() {
        Map<String, Object> request = new HashMap<>();
        request.put("drama_id", params.id);
        listener.onDPRequestStart(request);
        drama = DPSdk.isStartSuccess() ? catalogue.find(params.id) : null;
        if (drama == null) {
            still("没有这部剧");
            listener.onDPRequestFail(DramaCatalogue.BAD_REQUEST, "no drama " + params.id, request);
            return;
        }
        int first = params.index >= 1 && params.index <= drama.total ? params.index : 1;
        listener.onDPRequestSuccess(Collections.singletonList(DramaCatalogue.toMap(drama, first)));
        // Every episode here lasts the fixed EPISODE_MS rather than its video's own length, so
        // currentDuration only shortens the first episode's timer. A value above EPISODE_MS leaves
        // no time, since play clamps the negative rest to zero.
        go(first, true, EPISODE_MS - params.currentDuration);
    }

    /** Moves to the episode; unless unblocked, asks the listener first. False if there is none. */
    private boolean go(int episode, boolean check, long ms) {
        if (destroyed || drama == null || episode < 1 || episode > drama.total) {
            return false;
        }
        stop();
        if (episode != current) {
            current = episode;
            listener.onDPPageChange(episode - 1, video());
        }
        drama.index = episode;
        waiting = 0;
        if (check && listener.isNeedBlock(drama, episode, video())) {
            waiting = episode;
            still(label(drama, episode) + "（未解锁）");
            listener.showAdIfNeeded(drama, () -> DPSdk.post(() -> {
                if (!destroyed && waiting == episode) {
                    go(episode, false, EPISODE_MS);
                }
            }), video());
            return true;
        }
        play(label(drama, episode), ms);
        return true;
    }

    @Override
    void next() {
        if (drama == null) {
            return;
        }
        int episode = current + 1;
        if (episode > drama.total) {
            if (!params.config.infiniteScroll) {
                return;
            }
            episode = 1;
        }
        go(episode, true, EPISODE_MS);
    }

    @Override
    Map<String, Object> video() {
        return DramaCatalogue.toMap(drama, current);
    }

    @Override
    void onVideo(int event, Map<String, Object> map) {
        switch (event) {
            case PLAY:
                listener.onDPVideoPlay(map);
                break;
            case PAUSE:
                listener.onDPVideoPause(map);
                break;
            case CONTINUE:
                listener.onDPVideoContinue(map);
                break;
            case COMPLETION:
                listener.onDPVideoCompletion(map);
                break;
            default:
                listener.onDPVideoOver(map);
        }
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        go(index, true, EPISODE_MS);
    }

    @Override
    public int getCurrentDramaIndex() {
        return current;
    }

    @Override
    public boolean setCurrentPage(int page) {
        return go(page + 1, true, EPISODE_MS);
    }
}
