// Small working replacement for the NewbieGuide overlay library: one page of the guide.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public int backgroundColor;
    public boolean everywhereCancelable = true;
    public final List<Item> items = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** Whether a tap anywhere on the overlay removes it. */
    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    /** Marks view; a tap on it goes to the options' click listener. */
    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        items.add(new Item(view, options));
        return this;
    }

    public static class Item {
        public final View view;
        public final HighlightOptions options;

        Item(View view, HighlightOptions options) {
            this.view = view;
            this.options = options;
        }
    }
}
