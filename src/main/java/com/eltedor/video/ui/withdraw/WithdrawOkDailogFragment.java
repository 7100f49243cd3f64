/*
 * Shows a success dialog with a money amount and a confirm button. The caller sets money, and
 * optionally listener, before the view is created. onViewCreated logs a show event, stops back
 * presses and outside taps from closing the dialog, and writes money into the view. Confirm tells
 * the listener the foreground changed and then dismisses.
 */
package com.eltedor.video.ui.withdraw;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.databinding.WiithdrawOkDailogfragmentBinding;
import com.eltedor.video.utils.base.BaseDialogFragment;
import com.we.modoo.ads.ForegroundListener;
import com.we.modoo.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

public final class WithdrawOkDailogFragment extends BaseDialogFragment {

    public static final Companion Companion = new Companion();

    public WiithdrawOkDailogfragmentBinding binding;

    /**
     * Size and gravity reach BaseDialogFragment through the overridden getters below.
     */
    public int height = -1;
    public int width = -1;
    public int gravity = Gravity.CENTER;
    public ForegroundListener listener;

    /**
     * Read once in onViewCreated, so it must be set before the view exists; later changes are not
     * displayed.
     */
    public String money;
    @Override
    public int getGravity() {
        return gravity;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = WiithdrawOkDailogfragmentBinding.inflate(inflater,container,false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared along with the views, so any later reader of binding must allow for null.
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Map<String, String > eventParams = new HashMap<>();
        eventParams.put("from","normal");
        EventTracker.getInstance().logEvent("withdraw_success_dialogue_show",eventParams);

        WiithdrawOkDailogfragmentBinding it = this.binding;
        if (it != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // Together with setCanceledOnTouchOutside below, this leaves the confirm button as
                // the dismiss path wired here.
                dialog.setCancelable(false);
            }
            Dialog dialog2 = getDialog();
            if (dialog2 != null) {
                dialog2.setCanceledOnTouchOutside(false);
            }
            it.btnConfirm.setOnClickListener(v -> onConfirmClick(this, v));
            Log.d("RichOXManage", "WithdrawOkDailogFragment money = " + this.money);
            it.tvMoney.setText(this.money);

        }
    }

    /**
     * Static so the lambda can pass the fragment in. The listener is told the foreground is back
     * before dismiss runs.
     */
    public static final void onConfirmClick(WithdrawOkDailogFragment fragment,View view) {
        Tracker.onClick(view);
        ForegroundListener foregroundListener = fragment.listener;
        if (foregroundListener != null) {
            foregroundListener.onForegroundChanged(true);
        }
        fragment.dismiss();
    }

    public static final class Companion {

        public Companion() {
        }
    }
}
