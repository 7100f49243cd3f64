// Stand-in for the SDK's video player.
package com.bytedance.sdk.dp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The recommend feed: the first episode of each catalogue drama, one after another. */
final class DrawPlayer extends PlayerWidget {
    private final DPWidgetDrawParams params;
    private final IDPDrawListener listener;
    private List<DPDrama> feed = new ArrayList<>();
    private int position = -1;

    DrawPlayer(DramaCatalogue catalogue, DPWidgetDrawParams params) {
        super(catalogue);
        this.params = params;
        listener = params.listener;
    }

    @Override
    void begin() {
        Map<String, Object> request = new HashMap<>();
        listener.onDPRequestStart(request);
        feed = DPSdk.isStartSuccess() ? catalogue.all() : new ArrayList<>();
        if (feed.isEmpty()) {
            still("暂无内容");
            listener.onDPRequestFail(DramaCatalogue.NOT_STARTED, "no dramas", request);
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (DPDrama d : feed) {
            list.add(DramaCatalogue.toMap(d, 1));
        }
        listener.onDPRequestSuccess(list);
        show(0);
    }

    private boolean show(int p) {
        if (destroyed || p < 0 || p >= feed.size()) {
            return false;
        }
        stop();
        if (p != position) {
            position = p;
            listener.onDPPageChange(p);
        }
        // Each drama in this feed plays only its first episode, for the fixed EPISODE_MS rather
        // than a real video's length.
        play(label(feed.get(p), 1), EPISODE_MS);
        return true;
    }

    @Override
    void next() {
        if (!feed.isEmpty()) {
            show((position + 1) % feed.size());
        }
    }

    @Override
    void enter() {
        DPDramaDetailConfig.EnterDelegate delegate = params.detailConfig.enterDelegate;
        if (!params.hideDramaEnter && delegate != null && position >= 0) {
            delegate.onEnter(fragment.requireContext(), feed.get(position).copy(), 1);
        }
    }

    @Override
    Map<String, Object> video() {
        return DramaCatalogue.toMap(feed.get(position), 1);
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

    /** The feed shows each drama's first episode only. */
    @Override
    public void setCurrentDramaIndex(int index) {
    }

    @Override
    public int getCurrentDramaIndex() {
        return position < 0 ? 0 : 1;
    }

    /** Moves to the drama at this position of the feed. */
    @Override
    public boolean setCurrentPage(int page) {
        return show(page);
    }
}
