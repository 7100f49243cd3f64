package com.pribefen.android.adx.interact;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a touch on the ad view into an action: its score is the swipe length in percent of the
 * container's smaller side, with the down and up points.
 */
public class TouchActionListener implements View.OnTouchListener {
    private final int containerWidth;
    private final int containerHeight;
    private final float[] down = new float[2];
    private ShakeDetector.ActionCallback actionCallback;

    public TouchActionListener(int containerWidth, int containerHeight) {
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
    }

    public void setActionCallback(ShakeDetector.ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            down[0] = event.getX();
            down[1] = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && actionCallback != null) {
            float[] up = {event.getX(), event.getY()};
            double length = Math.hypot(up[0] - down[0], up[1] - down[1]);
            int score = (int) (100 * length / Math.max(1, Math.min(containerWidth, containerHeight)));
            actionCallback.onAction(score, down.clone(), up);
        }
        return true;
    }
}
