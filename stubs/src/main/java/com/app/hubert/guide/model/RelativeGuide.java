// Small working replacement for the NewbieGuide overlay library: a layout placed beside a highlight.
package com.app.hubert.guide.model;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RelativeGuide {
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
    }

    private final int layout;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Inflates the layout into layer on the gravity side of rect. */
    public void place(ViewGroup layer, Rect rect) {
        View view = LayoutInflater.from(layer.getContext()).inflate(layout, layer, false);
        MarginInfo info = new MarginInfo();
        // Only RIGHT and BOTTOM move the layout off the highlight; LEFT or TOP puts it at the
        // highlight's corner, unlike the library.
        info.leftMargin = gravity == Gravity.RIGHT ? rect.right + padding : rect.left;
        info.topMargin = gravity == Gravity.BOTTOM ? rect.bottom + padding : rect.top;
        offsetMargin(info, layer, view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.leftMargin = info.leftMargin;
        lp.topMargin = info.topMargin;
        layer.addView(view, lp);
        onLayoutInflated(view);
    }

    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    protected void onLayoutInflated(View view) {
    }
}
