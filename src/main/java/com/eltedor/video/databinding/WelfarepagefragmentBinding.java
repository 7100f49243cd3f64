/*
 * Gives typed access to the FrameLayout root and nineteen child views of the welfarepagefragment
 * layout. inflate builds the view tree from R.layout.welfarepagefragment and hands its root to
 * bind. bind resolves each required id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. The finished object only holds final references and does
 * not change any view.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

/** Holds the views of welfarepagefragment. */
public final class WelfarepagefragmentBinding implements ViewBinding {

    /**
     * Root returned by getRoot. bind casts whatever view it receives to FrameLayout, so the
     * layout's top element has to be one, or binding fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView earnText;

    @NonNull
    public final LinearLayout hongbaoLayer;

    @NonNull
    public final ImageView ivHongbao;

    @NonNull
    public final ImageView ivProfit;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final ImageView ivSlot;

    @NonNull
    public final LinearLayout lAllTask;

    @NonNull
    public final LinearLayout levelLayout;

    @NonNull
    public final TextView levelPercentText;

    @NonNull
    public final ProgressBar levelProgress;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView lookVideoText;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView profitText;

    /**
     * bind casts the view with this id to TextView, so the element in the layout must be a
     * TextView or a subclass of it; a container under this id would fail the cast.
     */
    @NonNull
    public final TextView taskOverflowLayout;

    @NonNull
    public final TextView userIdText;

    @NonNull
    public final TextView withdrawButton;

    @NonNull
    public final TextView withdrawEntry;

    /**
     * Stores the views as given, with no lookup or null check of its own, so a caller other than
     * bind has to pass views from the same inflated tree.
     */
    public WelfarepagefragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView earnText, @NonNull LinearLayout hongbaoLayer, @NonNull ImageView ivHongbao, @NonNull ImageView ivProfit, @NonNull ImageView ivSettings, @NonNull ImageView ivSlot, @NonNull LinearLayout lAllTask, @NonNull LinearLayout levelLayout, @NonNull TextView levelPercentText, @NonNull ProgressBar levelProgress, @NonNull TextView levelText, @NonNull TextView lookVideoText, @NonNull TextView nicknameText, @NonNull TextView profitText, @NonNull TextView taskOverflowLayout, @NonNull TextView userIdText, @NonNull TextView withdrawButton, @NonNull TextView withdrawEntry) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.earnText = earnText;
        this.hongbaoLayer = hongbaoLayer;
        this.ivHongbao = ivHongbao;
        this.ivProfit = ivProfit;
        this.ivSettings = ivSettings;
        this.ivSlot = ivSlot;
        this.lAllTask = lAllTask;
        this.levelLayout = levelLayout;
        this.levelPercentText = levelPercentText;
        this.levelProgress = levelProgress;
        this.levelText = levelText;
        this.lookVideoText = lookVideoText;
        this.nicknameText = nicknameText;
        this.profitText = profitText;
        this.taskOverflowLayout = taskOverflowLayout;
        this.userIdText = userIdText;
        this.withdrawButton = withdrawButton;
        this.withdrawEntry = withdrawEntry;
    }

    /**
     * Returns the root the binding was built from, typed as FrameLayout, so it can be handed on as
     * the screen's content view.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is always called with attachToRoot false, and the root is added afterwards only
     * when attachToParent is true. The parent still supplies layout params during inflation, while
     * attaching stays under the caller's control. attachToParent true therefore needs a non-null
     * parent, because parent.addView is called on it.
     */
    @NonNull
    public static WelfarepagefragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welfarepagefragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are searched with findViewById, so the root itself or any descendant can match.
     * Lookups stop at the first miss: if both ivSlot and userIdText are absent, only ivSlot is
     * reported.
     */
    @NonNull
    public static WelfarepagefragmentBinding bind(@NonNull View rootView) {
        // Holds the id most recently tried, so after a break it still names the view that was
        // missing.
        int id;
        // Each null check leaves this labeled block early and falls through to the error path
        // below. The success path returns from inside the block.
        missingId: {
            id = R.id.avatarImage;
            // When a view with this id exists but has another type, the explicit cast throws
            // ClassCastException rather than the NullPointerException below.
            ImageView avatarImage = (ImageView) rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.earnText;
            TextView earnText = (TextView) rootView.findViewById(id);
            if (earnText == null) {
                break missingId;
            }

            id = R.id.hongbaoLayer;
            LinearLayout hongbaoLayer = (LinearLayout) rootView.findViewById(id);
            if (hongbaoLayer == null) {
                break missingId;
            }

            id = R.id.ivHongbao;
            ImageView ivHongbao = (ImageView) rootView.findViewById(id);
            if (ivHongbao == null) {
                break missingId;
            }

            id = R.id.ivProfit;
            ImageView ivProfit = (ImageView) rootView.findViewById(id);
            if (ivProfit == null) {
                break missingId;
            }

            id = R.id.ivSettings;
            ImageView ivSettings = (ImageView) rootView.findViewById(id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.ivSlot;
            ImageView ivSlot = (ImageView) rootView.findViewById(id);
            if (ivSlot == null) {
                break missingId;
            }

            id = R.id.lAllTask;
            LinearLayout lAllTask = (LinearLayout) rootView.findViewById(id);
            if (lAllTask == null) {
                break missingId;
            }

            id = R.id.levelLayout;
            LinearLayout levelLayout = (LinearLayout) rootView.findViewById(id);
            if (levelLayout == null) {
                break missingId;
            }

            id = R.id.levelPercentText;
            TextView levelPercentText = (TextView) rootView.findViewById(id);
            if (levelPercentText == null) {
                break missingId;
            }

            id = R.id.levelProgress;
            ProgressBar levelProgress = (ProgressBar) rootView.findViewById(id);
            if (levelProgress == null) {
                break missingId;
            }

            id = R.id.levelText;
            TextView levelText = (TextView) rootView.findViewById(id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.lookVideoText;
            TextView lookVideoText = (TextView) rootView.findViewById(id);
            if (lookVideoText == null) {
                break missingId;
            }

            id = R.id.nicknameText;
            TextView nicknameText = (TextView) rootView.findViewById(id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.profitText;
            TextView profitText = (TextView) rootView.findViewById(id);
            if (profitText == null) {
                break missingId;
            }

            id = R.id.taskOverflowLayout;
            TextView taskOverflowLayout = (TextView) rootView.findViewById(id);
            if (taskOverflowLayout == null) {
                break missingId;
            }

            id = R.id.userIdText;
            TextView userIdText = (TextView) rootView.findViewById(id);
            if (userIdText == null) {
                break missingId;
            }

            id = R.id.withdrawButton;
            TextView withdrawButton = (TextView) rootView.findViewById(id);
            if (withdrawButton == null) {
                break missingId;
            }

            id = R.id.withdrawEntry;
            TextView withdrawEntry = (TextView) rootView.findViewById(id);
            if (withdrawEntry == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups succeeded. The root is cast here, so a root
            // of the wrong type is found only after every child view was checked.
            return new WelfarepagefragmentBinding((FrameLayout) rootView, avatarImage, earnText, hongbaoLayer, ivHongbao, ivProfit, ivSettings, ivSlot, lAllTask, levelLayout, levelPercentText, levelProgress, levelText, lookVideoText, nicknameText, profitText, taskOverflowLayout, userIdText, withdrawButton, withdrawEntry);
        }
        // Turns the numeric id into its resource name in package:id/name form, so the message
        // identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
