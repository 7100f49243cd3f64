/*
 * A RecyclerView that asks its parent not to intercept on every touch event it dispatches. Scroll
 * gestures therefore stay with this list instead of going to an enclosing scrolling view. init has
 * no body.
 */
package com.eltedor.video.ui.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PriorityRecycleView extends RecyclerView {

    public final void init() {
    }

    /**
     * attrs is checked as non-null, so constructing this view without attributes throws.
     */
    public PriorityRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(attrs,"attrs");
        init();
    }

    public PriorityRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(attrs,"attrs");
        init();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // 禁止父布局拦截触摸事件，优先由本列表处理滑动
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(e);
    }

}
