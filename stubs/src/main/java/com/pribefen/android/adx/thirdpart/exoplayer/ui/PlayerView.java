// Stand-in for ExoPlayer 2.9, relocated (media engine; not rebuilt).
// Shows no frames: an empty black frame holding the player.
package com.pribefen.android.adx.thirdpart.exoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pribefen.android.adx.thirdpart.exoplayer.core.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
