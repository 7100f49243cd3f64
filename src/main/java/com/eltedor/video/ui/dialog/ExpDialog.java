/*
 * Shows a dialog that back press and outside taps cannot close. It tells the user their current
 * level and the experience still needed for the next one. The static show and Companion.show
 * create the fragment, store level and nextLevelExp in fields and show it under a tag.
 * onViewCreated logs an analytics event, formats both numbers into tvExp and wires ivOk. A tap on
 * ivOk closes the dialog with dismissAllowingStateLoss.
 */
package com.eltedor.video.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.databinding.DialogExpBinding;
import com.eltedor.video.utils.base.BaseDialogFragment;
import com.we.modoo.analytics.EventTracker;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExpDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Default tag, used by the static show and by show$default when the tag argument is omitted.
     */
    private static final String EXP_DIALOG_tag = "ExpDialog_tag";
    public DialogExpBinding binding;
    /**
     * Both values are copied into the text as given, with no range check, so zero or negative
     * numbers appear unchanged.
     */
    public int level;
    public int nextLevelExp;
    public int height = -1;
    public int width = -1;
    public int gravity = Gravity.CENTER;

    public static final void access$setLevel$p(ExpDialog expDialog, int i) {
        expDialog.level = i;
    }

    public static final void access$setNextLevelExp$p(ExpDialog expDialog, int i) {
        expDialog.nextLevelExp = i;
    }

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
     * Static entry point that supplies the fixed tag, so callers need only the manager and the two
     * numbers.
     */
    public static void show(FragmentManager manager, int level, int nextLevelExp) {
        Companion.show(EXP_DIALOG_tag, manager, level, nextLevelExp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding lives from here until onDestroyView nulls it; onViewCreated reads it under a
        // null check.
        this.binding = DialogExpBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNull(this.binding);
        return this.binding.getRoot();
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
        // Logged each time the view is created, before the dialog flags and the text are set.
        EventTracker.getInstance().logEvent("delete_binge_show");
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        DialogExpBinding dialogExpBinding = this.binding;
        if (dialogExpBinding != null) {
            TextView textView = dialogExpBinding.tvExp;
            if (textView != null) {
                // Example: level 3 and nextLevelExp 120 put 3 and 120 into the two gaps of the
                // fixed text.
                textView.setText("当前等级" + this.level + ",下一等级还需" + this.nextLevelExp + "经验值");
            }
            TextView textView2 = dialogExpBinding.ivOk;
            if (textView2 != null) {
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        ExpDialog.onOkClick(ExpDialog.this, view2);
                    }
                });
            }
        }
    }

    public static final void onOkClick(ExpDialog this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved its
        // state, where plain dismiss would throw.
        this$0.dismissAllowingStateLoss();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * tag and manager must be non-null; the fields are set before show so the view finds them
         * when it is created.
         */
        public final void show(String tag, FragmentManager manager, int level, int nextLevelExp) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(manager, "manager");
            ExpDialog expDialog = new ExpDialog();
            ExpDialog.access$setLevel$p(expDialog, level);
            ExpDialog.access$setNextLevelExp$p(expDialog, nextLevelExp);
            expDialog.show(manager, tag);
        }

        /**
         * Default-argument bridge: mask bit 1 means tag was omitted and replaces it with
         * ExpDialog_tag. For example, a mask of 1 with any tag argument shows the dialog under
         * ExpDialog_tag.
         */
        public static void show$default(Companion companion, String str, FragmentManager fragmentManager, int i, int i2, int i3, Object obj) {
            if ((i3 & 1) != 0) {
                str = ExpDialog.EXP_DIALOG_tag;
            }
            companion.show(str, fragmentManager, i, i2);
        }
    }
}
