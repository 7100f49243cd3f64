/*
 * Shows a centered rule dialog whose size and gravity come from the overridden getters. Once its
 * view exists it logs a show event, turns off back-press and outside-touch cancelling, and wires
 * the ok view as the only way to close. The binding lives from onCreateView to onDestroyView.
 * Launcher builds and shows a new instance under a tag.
 */
package com.eltedor.video.ui.withdraw;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.databinding.DialogRuleBinding;
import com.eltedor.video.utils.base.BaseDialogFragment;
import com.we.modoo.analytics.EventTracker;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RuleDialog extends BaseDialogFragment {
  /**
   * Shared launcher; the null argument only selects the marker constructor, which delegates to the
   * plain one.
   */
  public static final Launcher launcher = new Launcher(null);
  public int width;
  public int height;
  public int gravity;
  public DialogRuleBinding binding;


  public RuleDialog() {
    // -1 equals ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
    width = -1;
    height = -1;
    gravity = Gravity.CENTER;
  }

  @Override
  public int getGravity() {
    return this.gravity;
  }

  @Override
  public int getHeight() {
    return this.height;
  }

  @Override
  public int getWidth() {
    return this.width;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflated without attaching to container; the fragment attaches the returned root itself.
    DialogRuleBinding dialogBinding = DialogRuleBinding.inflate(inflater, container, false);
    binding = dialogBinding;
    Intrinsics.checkNotNull(dialogBinding);
    return dialogBinding.getRoot();
  }

  public static final void handleCloseClick(RuleDialog dialog, View view) {
    Tracker.onClick(view);
    Intrinsics.checkNotNullParameter(dialog, "this$0");
    // Allowing state loss keeps dismissal from throwing when the tap arrives after the host saved
    // its state.
    dialog.dismissAllowingStateLoss();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    // Logged each time the view is created, including re-creation after a configuration change.
    EventTracker.getInstance().onEvent("delete_binge_show");
    Dialog dialog = getDialog();
    if (dialog != null) {
      // With both cancel paths off, the ok view is the only close route wired here.
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
    }
    // A null binding or ok view simply skips wiring the close handler.
    DialogRuleBinding binding = this.binding;
    if (binding != null) {
      TextView okView = binding.ivOk;
      if (okView != null) {
        okView.setOnClickListener(v -> RuleDialog.handleCloseClick(RuleDialog.this, v));
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropped so the fragment does not hold the destroyed view hierarchy until the next
    // onCreateView.
    this.binding = null;
  }

  public static final class Launcher {
    public Launcher() {
    }

    public Launcher(DefaultConstructorMarker marker) {
      this();
    }

    // Falls back to the default tag when bit 0 of mask is set.
    public static void showDefault(Launcher launcher, String tag, FragmentManager manager, int mask, Object marker) {
      // Only bit 0 matters: mask 1 or 3 uses "ExpDialog_tag", mask 0 or 2 uses tag; marker is
      // ignored.
      launcher.show((mask & 1) != 0 ? "ExpDialog_tag" : tag, manager);
    }

    public final void show(String tag, FragmentManager manager) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(manager, "manager");
      // A fresh dialog is created per call; nothing here checks whether one is already shown under
      // the same tag.
      RuleDialog dialog = new RuleDialog();
      dialog.show(manager, tag);
    }

  }
}
