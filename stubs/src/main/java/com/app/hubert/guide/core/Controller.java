// Small working replacement for the NewbieGuide overlay library: the shown overlay.
package com.app.hubert.guide.core;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;

public class Controller {
    private final Builder builder;
    private FrameLayout layer;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences prefs = builder.activity.getSharedPreferences("NewbieGuide", 0);
        int shown = prefs.getInt(builder.label, 0);
        if (shown >= builder.showCounts || builder.pages.isEmpty()) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        // Only the first page is ever shown, unlike NewbieGuide, which moves through the added
        // pages one after another.
        GuidePage page = builder.pages.get(0);
        layer = new FrameLayout(builder.activity);
        layer.setBackgroundColor(page.backgroundColor);
        layer.setClickable(true);
        if (page.everywhereCancelable) {
            layer.setOnClickListener(v -> remove());
        }
        for (GuidePage.Item item : page.items) {
            Rect rect = new Rect();
            item.view.getGlobalVisibleRect(rect);
            Rect origin = new Rect();
            content.getGlobalVisibleRect(origin);
            rect.offset(-origin.left, -origin.top);
            // The highlight is a plain clickable view; the shape, round and padding are not drawn
            // and the background is not cut out around it.
            View hole = new View(builder.activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(rect.width(), rect.height());
            lp.leftMargin = rect.left;
            lp.topMargin = rect.top;
            hole.setOnClickListener(item.options.onClickListener);
            layer.addView(hole, lp);
            RelativeGuide guide = item.options.relativeGuide;
            if (guide != null) {
                guide.place(layer, rect);
            }
        }
        content.addView(layer, new FrameLayout.LayoutParams(-1, -1));
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
    }

    /** Takes the overlay away; the listener hears onRemoved once. */
    public void remove() {
        if (layer == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }
}
