/*
 * Shows a list of drama entries in which entries whose sourceFrom is "ad" become rows that hold
 * native express ads. Binding an ad row passes its container to loadAdInto. That method attaches a
 * ready ad view or queues the container, and when no ready views remain it calls requestAds for
 * three more. Rendered views come back through the listener in requestAds and land in
 * readyAdViews, and fillAdSlots pairs them with queued containers. adState allows one request at a
 * time. It is set back to IDLE on ad failure, render failure, render success and in
 * AdLoadCallback.onFailed.
 */
package com.eltedor.video.ui.shortvideo;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.App;
import com.eltedor.video.databinding.ItemAdsLayoutBinding;
import com.eltedor.video.databinding.VideoHomeDramaItemLayoutBinding;
import com.eltedor.video.utils.base.BindingViewHolder;
import com.lf.mediation.jtt.R;
import com.we.modoo.adcallback.AdConfig;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import com.we.modoo.model.DramaEntity;
import com.blankj.utilcode.util.Utils;
import kotlin.Unit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribefen.android.core.nat.YFAdNativeExpressAds;
import com.pribefen.android.core.nat.YFNativeExpressListener;
import com.pribefen.android.model.YFAdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 短剧列表适配器
 */
public final class DramaListAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

    public enum LoadState {
        RUNNING, IDLE
    }

    /**
     * Held weakly; once the activity is gone, requestAds stops and leaves adState IDLE.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Cap on queued containers: queuing a third one evicts the oldest, and that row stays empty
     * until it is bound again.
     */
    public final int maxPendingAds = 2;
    public final List<DramaEntity> items = new ArrayList<>();

    /**
     * View type returned for ad entries; all other entries get RecyclerView's default type 0.
     */
    public final int adViewType = 2;

    public int pageNo = 1;
    /**
     * Set by updateData. A value of 2 adds the heat suffix to the status text, and the value is
     * passed as the third argument to itemClickListener.
     */
    public int sortMode;

    /**
     * Called with the clicked entry, its bound position and sortMode. It may stay null, in which
     * case clicks are only tracked.
     */
    public Function3<? super DramaEntity, ? super Integer, ? super Integer, Unit> itemClickListener;
    /**
     * RUNNING from the start of requestAds until a failure or render callback; requestAds returns
     * at once while it is RUNNING.
     */
    public LoadState adState = LoadState.IDLE;

    /**
     * Ad containers waiting for a view, oldest first; changes from loadAdInto and from the render
     * callback lock this list.
     */
    public final ArrayList<ViewGroup> pendingContainers = new ArrayList<>();
    /**
     * Rendered ad views not yet placed, taken from the front; they survive a list update only when
     * updateData keeps the caches.
     */
    public final ArrayList<View> readyAdViews = new ArrayList<>();

    /**
     * 已计入的广告条目数
     */
    public int adOffset;

    public DramaListAdapter(WeakReference<Activity> act) {
        activityRef = act;
    }

    public final void setItemClickListener(Function3<? super DramaEntity, ? super Integer, ? super Integer, Unit> clickListener) {
        itemClickListener = clickListener;
    }

    @SuppressWarnings("unchecked")
    public final Function3<DramaEntity, Integer, Integer, Unit> getItemClickListener() {
        return (Function3<DramaEntity, Integer, Integer, Unit>) itemClickListener;
    }

    /**
     * Replaces the list and decides whether cached ads are still valid. They are kept only if the
     * first two entries equal the new list's first two and the ad count did not drop, as when a
     * further page is appended. For example, an old list with 2 ads and a new list with the same
     * head and 3 ads keeps the caches and raises adOffset by 1. Otherwise, as when a different
     * order puts other entries first, both caches are cleared and adOffset restarts at the new ad
     * count.
     */
    public final void updateData(List<DramaEntity> newDataList, int newSort) {
        int oldAdCount = countAds(items);
        int newAdCount = countAds(newDataList);
        // Intrinsics.areEqual compares null-safely, so two empty lists, or two one-entry lists
        // with equal first entries, also count as the same head.
        boolean isAllSame = Intrinsics.areEqual(firstOrNull(items), firstOrNull(newDataList))
                && Intrinsics.areEqual(secondOrNull(items), secondOrNull(newDataList));
        if (!(isAllSame && oldAdCount <= newAdCount)) {
            readyAdViews.clear();
            pendingContainers.clear();
            adOffset = newAdCount;
        } else if (newAdCount > oldAdCount) {
            adOffset = adOffset + (newAdCount - oldAdCount);
        }
        // Every row rebinds after notifyDataSetChanged, so each ad row calls loadAdInto again.
        this.items.clear();
        sortMode = newSort;

        this.items.addAll(newDataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the literal "ad" in sourceFrom marks an ad row; any other value, null included,
        // yields the default type.
        return Intrinsics.areEqual(items.get(position).getSourceFrom(), "ad") ? adViewType : super.getItemViewType(position);
    }

    @Override
    public BindingViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == adViewType) {
            ItemAdsLayoutBinding adsBinding = ItemAdsLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BindingViewHolder<ItemAdsLayoutBinding>(adsBinding.getRoot());
        }
        ViewDataBinding binding = VideoHomeDramaItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BindingViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<?> holder, int position) {
        // The branch is chosen from the class of holder.binding rather than from viewType, so a
        // holder whose binding is neither class is left unbound.
        if (holder.binding instanceof VideoHomeDramaItemLayoutBinding) {
            DramaEntity item = items.get(position);
            Glide.with(((VideoHomeDramaItemLayoutBinding) holder.binding).getRoot().getContext())
                    .load(item.getCoverImage())
                    .error(R.drawable.video_place_holder_bg)
                    .placeholder(R.drawable.video_place_holder_bg)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((VideoHomeDramaItemLayoutBinding) holder.binding).ivCover);
            ((VideoHomeDramaItemLayoutBinding) holder.binding).tvTitle.setText(item.getTitle());
            ((VideoHomeDramaItemLayoutBinding) holder.binding).itemRoot.setOnClickListener(v -> onItemClick(this, item, position, v));
            ((VideoHomeDramaItemLayoutBinding) holder.binding).desc.setText(item.getDesc());
            // Status 0 gives the finished prefix and any other value gives the unfinished one. The
            // heat suffix is added only when sortMode is 2 and hotNum is positive.
            if (item.getStatus() == 0) {
                // 已完结
                if (sortMode == 2 && item.getHotNum() > 0) {
                    String hotValue = "";
                    // Strictly greater than 10000: hotNum 25000 passes 2.5 to the num_to_w format,
                    // while exactly 10000 is shown as the plain integer "10000".
                    if(item.getHotNum() > 10000) {
                        hotValue = String.format(App.Companion.getInstance().getText(R.string.num_to_w).toString(), item.getHotNum() / 10000.0d);
                    }else{
                        hotValue = String.valueOf(item.getHotNum());
                    }
                    ((VideoHomeDramaItemLayoutBinding) holder.binding).tvStatus.setText("已完结 · 共" + item.getTotal() + "集 · " + hotValue + "热度");
                } else {
                    ((VideoHomeDramaItemLayoutBinding) holder.binding).tvStatus.setText("已完结 · 共" + item.getTotal() + "集");
                }
            } else {
                // 未完结
                if (sortMode == 2 && item.getHotNum() > 0) {
                    String hotValue = "";
                    if(item.getHotNum() > 10000) {
                        hotValue = String.format(App.Companion.getInstance().getText(R.string.num_to_w).toString(), item.getHotNum() / 10000.0d);
                    }else{
                        hotValue = String.valueOf(item.getHotNum());
                    }
                    ((VideoHomeDramaItemLayoutBinding) holder.binding).tvStatus.setText("未完结 · 共" + item.getTotal() + "集 · " + hotValue + "热度");
                } else {
                    ((VideoHomeDramaItemLayoutBinding) holder.binding).tvStatus.setText("未完结 · 共" + item.getTotal() + "集");
                }
            }

            TextView coinView = ((VideoHomeDramaItemLayoutBinding) holder.binding).tvCoin;
            // Filled only when the binding has a tvCoin view.
            if (coinView != null) {
                String stringExtra = Utils.getApp().getString(R.string.home_drama_coin);
                Intrinsics.checkNotNullExpressionValue(stringExtra,"getApp().getString(R.string.home_drama_coin)");
                // The number shown is twice the episode count, e.g. a total of 30 gives 60. It is
                // inserted into the home_drama_coin string and rendered through Html.fromHtml, so
                // markup in that string takes effect.
                String stringFormat = String.format(stringExtra, Arrays.copyOf(new Object[]{Integer.valueOf(item.getTotal() * 2)}, 1));
                Intrinsics.checkNotNullExpressionValue(stringFormat,"java.lang.String.format(format, *args)");
                coinView.setText(Html.fromHtml(stringFormat));
            }
        } else if (holder.binding instanceof ItemAdsLayoutBinding) {
            // Any exception while binding an ad row is printed and dropped, and the container
            // keeps whatever it already showed.
            try {
                ItemAdsLayoutBinding adsBinding = (ItemAdsLayoutBinding) holder.binding;
                adsBinding.expressAdContainer.setTag(position);
                String adSlotId = AdConfig.getChannelId();
                loadAdInto(adSlotId, ((ItemAdsLayoutBinding) holder.binding).expressAdContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the oldest ready ad view if there is one; otherwise it queues the container. Either
     * way, if no ready views are left afterwards it asks for more, so using up the last cached
     * view already starts the next request.
     */
    public final void loadAdInto(String adId, FrameLayout container) {
        if (!readyAdViews.isEmpty()) {
            synchronized (readyAdViews) {
                View adView = readyAdViews.remove(0);
                attachAdView(container, adView);
            }
        } else {
            synchronized (pendingContainers) {
                // A recycled holder bound again must not take two queue slots, so a container
                // already in the queue is skipped.
                if (!pendingContainers.contains(container)) {
                    if (pendingContainers.size() >= maxPendingAds) {
                        pendingContainers.remove(0);
                    }
                    pendingContainers.add(container);
                }
            }
        }
        if (readyAdViews.isEmpty()) {
            requestAds(adId);
        }
    }

    /**
     * Holders are reused, so the container may still hold an ad from an earlier position; it is
     * emptied before the new view is added.
     */
    public final void attachAdView(ViewGroup container, View adView) {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(adView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null for an empty list; updateData compares these heads, so two empty lists count as
     * matching.
     */
    public final <T> T firstOrNull(List<T> list) {
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);

    }

    public final <T> T secondOrNull(List<T> list) {
        if (list.size() < 2) {
            return null;
        }
        return list.get(1);

    }

    /**
     * Uses the same "ad" test as getItemViewType, so the count equals the number of ad rows the
     * list shows.
     */
    public final int countAds(List<DramaEntity> dataList) {
        int count = 0;
        Iterator<DramaEntity> it = dataList.iterator();
        while (it.hasNext()) {
            DramaEntity item = it.next();
            if (Intrinsics.areEqual(item.getSourceFrom(), "ad")) {
                count++;
            }
        }
        return count;
    }

    public final void requestAds(String adSlotId) {
        if (adState == LoadState.RUNNING) {
            return;
        }
        final Activity act = activityRef.get();
        if (act == null) {
            adState = LoadState.IDLE;
            return;
        }
        // Set before the request is built, so a bind that arrives before any callback does not
        // start a second request.
        adState = LoadState.RUNNING;
        YFAdNativeExpressAds ads = new YFAdNativeExpressAds(act, new YFNativeExpressListener() {
            @Override
            public void onAdFailed(YFAdError fcAdError) {
                Intrinsics.checkNotNullParameter(fcAdError,"fcAdError");
                adState = LoadState.IDLE;
            }

            // Loading alone leaves adState RUNNING; only a render callback or a failure resets it.
            @Override
            public void onAdSuccess() {

            }

            @Override
            public void onAdRenderFailed() {
                adState = LoadState.IDLE;
            }

            @Override
            public void onAdRenderSuccess(List<? extends View> viewsList) {
                Intrinsics.checkNotNullParameter(viewsList,"viewList");
                synchronized (readyAdViews) {
                    // New views are appended behind any still unused ones. fillAdSlots then runs
                    // with both locks held and hands the views to queued containers.
                    readyAdViews.addAll(viewsList);
                    synchronized (pendingContainers) {
                        flushPendingAds(DramaListAdapter.this);
                    }
                }
                // Reset only after the new views are stored and placed, so the next bind may ask
                // for more.
                adState = LoadState.IDLE;
            }

            @Override
            public void onAdExposure() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        // 每次请求3条广告
        ads.setAdsNumbers(3);
        // AdLoadCallback hands the fetched data to loadAndShow on this same ads object, or sets
        // adState back to IDLE if fetching fails.
        ads.toGetData(adSlotId, new AdLoadCallback(ads, this));
    }

    /**
     * Called from the render callback while both caches are locked.
     */
    public static final void flushPendingAds(DramaListAdapter $this) {
        $this.fillAdSlots();
    }

    /**
     * Used by AdLoadCallback.onFailed to release the request guard.
     */
    public static final void setAdState(DramaListAdapter $this, LoadState state) {
        $this.adState = state;
    }

    /**
     * 将已加载的广告视图依次放入等待中的容器
     */
    public final void fillAdSlots() {
        if (pendingContainers.isEmpty() || readyAdViews.isEmpty()) {
            return;
        }
        Iterator<ViewGroup> iterator = pendingContainers.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator,"adViewTemp.iterator()");
        Iterator<View> iterator_adViewList = readyAdViews.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator_adViewList,"adViewList.iterator()");
        // Pairs in order until the shorter list runs out. For example, 2 queued containers and 3
        // views place 2 views and leave 1 ready for the next loadAdInto.
        while (iterator.hasNext() && iterator_adViewList.hasNext()) {
            ViewGroup container = iterator.next();
            Intrinsics.checkNotNullExpressionValue(container,"iterator.next()");
            View adView = iterator_adViewList.next();
            Intrinsics.checkNotNullExpressionValue(adView,"iterator_adViewList.next()");

            container.removeAllViews();
            container.addView(adView);

            // Removing through the iterators drops each used pair while the loop continues over
            // both lists.
            iterator.remove();
            iterator_adViewList.remove();
        }
    }

    /**
     * The click goes to Tracker first. position is the value captured at bind time, so it can be
     * stale if rows move without a rebind.
     */
    public static final void onItemClick(DramaListAdapter $this, DramaEntity item, int position, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter($this,"this$0");
        Intrinsics.checkNotNullParameter(item,"$item");
        Function3 itemClickListener = $this.getItemClickListener();
        if (itemClickListener != null) {
            itemClickListener.invoke(item, position, $this.sortMode);
        }
    }
}
