/*
 * Shows a recommendation dialog for one drama that back press and outside taps cannot close. It
 * uses a normal variant when type is 1 and a deeplink variant for any other value. The caller sets
 * the drama and type fields directly, since Companion has no show method. onViewCreated sets
 * drama_dialog_open in shared preferences, logs a show event tagged with the variant, picks the
 * background and fills the title and cover. The watch button opens DramaDetailActivity for the
 * drama, the close button logs a close event, and both then dismiss through dismissSafely.
 */
package com.eltedor.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.bytedance.applog.tracker.Tracker;
import com.bytedance.sdk.dp.DPDrama;
import com.eltedor.video.databinding.RecommendDramaDialogBinding;
import com.eltedor.video.ui.shortvideo.DramaDetailActivity;
import com.eltedor.video.utils.base.BaseDialogFragment;
import com.lf.mediation.jtt.R;
import com.we.modoo.analytics.EventTracker;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.we.modoo.prefs.SharedPrefsHelper;

import java.util.HashMap;
import java.util.Map;

public final class RecommendDramaDialog extends BaseDialogFragment {
    public static final Companion companion = new Companion(null);
    public RecommendDramaDialogBinding binding;
    /**
     * May be null; the title and cover are then left as the layout defines them, but the buttons
     * still work.
     */
    public DPDrama drama;
    /**
     * 1 selects the normal variant. Every other value, including the default 0, selects the
     * deeplink background, analytics label and intent extra.
     */
    public int type;
    public int height = -1;
    public int width = -1;
    public int gravity = Gravity.CENTER;

    @Override
    public int getGravity() {
        return this.gravity;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Dismisses even after the host has saved its state, and ignores any exception the call
     * throws.
     */
    public final void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception unused) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        RecommendDramaDialogBinding recommendDramaDialogBinding = RecommendDramaDialogBinding.inflate(inflater, viewGroup, false);
        this.binding = recommendDramaDialogBinding;
        Intrinsics.checkNotNull(recommendDramaDialogBinding);
        return recommendDramaDialogBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Written every time the view is created, before the binding check.
        SharedPrefsHelper.getInstance().put("drama_dialog_open", true);
        RecommendDramaDialogBinding recommendDramaDialogBinding = this.binding;
        // The cancel flags are applied inside this block, so they take effect only when the
        // binding and a dialog both exist.
        if (recommendDramaDialogBinding != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            Dialog dialog2 = getDialog();
            if (dialog2 != null) {
                dialog2.setCanceledOnTouchOutside(false);
            }
            // The same two labels are used by onCloseClick and by the intent extra in
            // onWatchClick, so every event from one dialog carries the same variant name.
            Map<String, String> params = new HashMap<>();
            if (this.type == 1) {
                params.put("from", "recommend_dialog_normal");
            } else {
                params.put("from", "recommend_dialog_deeplink");
            }
            EventTracker.getInstance().logEventWithParams("recommend_dialog_show", params);
            if (this.type == 1) {
                recommendDramaDialogBinding.ivBackground.setImageResource(R.drawable.bg_recommend);
                // Only the normal variant makes the title bold.
                recommendDramaDialogBinding.tvTitle.setTypeface(null, Typeface.BOLD);
                DPDrama dPDrama = this.drama;
                if (dPDrama != null) {
                    // Example: a drama titled Abc is shown as 《Abc》.
                    recommendDramaDialogBinding.tvTitle.setText("《" + dPDrama.title + "》");
                    Context context = getContext();
                    if (context != null) {
                        // Shows the placeholder while loading and on failure, crops the image to
                        // fill ivCover and caches both the source data and the transformed result
                        // on disk. It is skipped when the fragment has no context.
                        Glide.with(context).load(dPDrama.coverImage)
                                .error(R.drawable.video_place_holder_bg).placeholder(R.drawable.video_place_holder_bg).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(recommendDramaDialogBinding.ivCover);
                    }
                }
            } else {
                // The deeplink branch differs from the normal one only in its background and in
                // leaving the title typeface unchanged.
                recommendDramaDialogBinding.ivBackground.setImageResource(R.drawable.bg_deeplink);
                DPDrama dPDrama2 = this.drama;
                if (dPDrama2 != null) {
                    recommendDramaDialogBinding.tvTitle.setText("《" + dPDrama2.title + "》");
                    Context context2 = getContext();
                    if (context2 != null) {
                        Glide.with(context2).load(dPDrama2.coverImage)
                                .error(R.drawable.video_place_holder_bg).placeholder(R.drawable.video_place_holder_bg).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(recommendDramaDialogBinding.ivCover);
                    }
                }
            }
            recommendDramaDialogBinding.btnWatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    RecommendDramaDialog.onWatchClick(RecommendDramaDialog.this, view2);
                }
            });
            recommendDramaDialogBinding.btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    RecommendDramaDialog.onCloseClick(RecommendDramaDialog.this, view2);
                }
            });
        }
    }

    public static final void onWatchClick(RecommendDramaDialog this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Log.d("RichOXManage", "recommedDramaDialog  drama:" + this$0.drama + " unlock:2");
        Intent intent = new Intent(this$0.getActivity(), DramaDetailActivity.class);
        // The drama is handed over through a static setter on DramaDetailActivity, not through the
        // intent, so it has to be set before the activity starts. The unlock index and the source
        // label go as extras.
        DramaDetailActivity.setDrama(this$0.drama);
        intent.putExtra("key_drama_unlock_index", 2);
        if (this$0.type == 1) {
            intent.putExtra("key_drama_from", "recommend_dialog_normal");
        } else {
            intent.putExtra("key_drama_from", "recommend_dialog_deeplink");
        }
        ComponentActivity activity = this$0.getActivity();
        if (activity != null) {
            // Started from the host activity with request code 2000, so the result is delivered to
            // the activity rather than to this fragment. The launch is skipped when the fragment
            // is detached.
            activity.startActivityForResult(intent, 2000);
        }
        // Dismissed after the launch attempt, whether or not an activity was available.
        this$0.dismissSafely();
    }

    /**
     * Logs the close event with the variant label and then dismisses; it leaves the preference
     * flag set in onViewCreated untouched.
     */
    public static final void onCloseClick(RecommendDramaDialog this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Map<String, String> params = new HashMap<>();
        if (this$0.type == 1) {
            params.put("from", "recommend_dialog_normal");
        } else {
            params.put("from", "recommend_dialog_deeplink");
        }
        EventTracker.getInstance().logEventWithParams("recommend_dialog_close", params);
        this$0.dismissSafely();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
