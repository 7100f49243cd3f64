/*
 * Shows a full-screen portrait card over the lock screen with one of three tap targets, and opens
 * MainActivity when that target is tapped. onCreate applies the window flags and system UI flags,
 * then initViews binds the views. showLuckLayout then reads the stored counter under
 * "toady_luck_num" to pick the visible layout and wire its handlers. A tap on that layout writes
 * the counter plus one back, so the next launch shows the next layout; a tap on its close image
 * only finishes. The hand image pulses until onDestroy cancels it.
 */
package com.eltedor.video.ui.outscene;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.ui.MainActivity;
import com.lf.mediation.jtt.R;
import com.we.modoo.ads.NotificationHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.SPUtils;
import com.we.modoo.analytics.EventTracker;

import java.util.Random;

public final class HomeLaunchActivity extends Activity {

    /**
     * Holds no state; neither constructor does any work.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Bound by initViews. showLuckLayout passes the luck layouts and the matching close image
     * through checkNotNull, so it must run after initViews.
     */
    public ConstraintLayout luck1Layout;
    public ConstraintLayout luck2Layout;
    public ConstraintLayout luck3Layout;
    public ImageView handImage;
    public ImageView close1Image;
    public ImageView close2Image;
    public ImageView close3Image;
    public FrameLayout adContainer;
    /**
     * Stays null until startPulse runs, which is why onDestroy checks it.
     */
    private AnimatorSet pulseSet;

    /**
     * luckNum is the counter read when showLuckLayout ran and is not read again here, so a counter
     * of 0 is stored as 1. MainActivity starts in a new task kept out of recents, and then this
     * card finishes.
     */
    public static final void onLuck1Click(int luckNum, HomeLaunchActivity this$0, View it) {
        Tracker.onClick(it);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EventTracker.getInstance().track("home_click_1");
        EventTracker.getInstance().track("home_click");
        SPUtils.getInstance().put("toady_luck_num", luckNum + 1);
        Intent intent = new Intent(this$0, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        this$0.startActivity(intent);
        this$0.finish();
    }

    /**
     * Closes the first card without changing the stored counter or starting MainActivity.
     */
    public static final void onClose1Click(HomeLaunchActivity this$0, View it) {
        Tracker.onClick(it);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Same flow as the first-layout tap with its own events; a random pick at counter 5 still
     * stores 6.
     */
    public static final void onLuck2Click(int luckNum, HomeLaunchActivity this$0, View it) {
        Tracker.onClick(it);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EventTracker.getInstance().track("home_click_2");
        EventTracker.getInstance().track("home_click");
        SPUtils.getInstance().put("toady_luck_num", luckNum + 1);
        Intent intent = new Intent(this$0, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        this$0.startActivity(intent);
        this$0.finish();
    }

    /**
     * Closes the second card and leaves the counter as it was.
     */
    public static final void onClose2Click(HomeLaunchActivity this$0, View it) {
        Tracker.onClick(it);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Wired only while the stored counter is exactly 2, so this stores 3 and later launches pick
     * at random.
     */
    public static final void onLuck3Click(int luckNum, HomeLaunchActivity this$0, View it) {
        Tracker.onClick(it);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EventTracker.getInstance().track("home_click_3");
        EventTracker.getInstance().track("home_click");
        SPUtils.getInstance().put("toady_luck_num", luckNum + 1);
        Intent intent = new Intent(this$0, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        this$0.startActivity(intent);
        this$0.finish();
    }

    /**
     * Closes the third card; the counter is unchanged.
     */
    public static final void onClose3Click(HomeLaunchActivity this$0, View it) {
        Tracker.onClick(it);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Picks one set of decor view flags by API level and returns right after applying it.
     */
    public final void setFullScreen(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT < 19) {
                View decorView = activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
                decorView.setSystemUiVisibility(8);
                return;
            } else if (Build.VERSION.SDK_INT >= 19) {
                View decorView = activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
                // Lays content out behind the system bars and hides the navigation bar; with
                // IMMERSIVE_STICKY an edge swipe shows the bars only for a moment.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                return;
            } else {
                return;
            }
        } catch (Exception e) {
            // system UI flags are applied on a best-effort basis
        } catch (Error e2) {
        }
    }

    /**
     * Binds every field that showLuckLayout dereferences before calling it; home_show is tracked
     * on each call, before a layout is chosen.
     */
    public final void initViews() {
        EventTracker.getInstance().track("home_show");
        this.luck1Layout = (ConstraintLayout) findViewById(R.id.xLuck1);
        this.luck2Layout = (ConstraintLayout) findViewById(R.id.xLuck2);
        this.luck3Layout = (ConstraintLayout) findViewById(R.id.xLuck3);
        this.handImage = (ImageView) findViewById(R.id.ivHand);
        this.close1Image = (ImageView) findViewById(R.id.ivClose1);
        this.close2Image = (ImageView) findViewById(R.id.ivClose2);
        this.close3Image = (ImageView) findViewById(R.id.ivClose3);
        this.adContainer = (FrameLayout) findViewById(R.id.ad_container);
        showLuckLayout();
    }

    /**
     * Counter 0 shows layout 1, 1 shows layout 2, 2 shows layout 3, and 3 or more shows layout 1
     * or 2 at random. A negative stored value matches no branch, so no visibility or listener is
     * set, though the pulse still starts.
     */
    public final void showLuckLayout() {
        int luckNum = SPUtils.getInstance().getInt("toady_luck_num", 0);
        // after three clicks one of the first two layouts is picked at random;
        // the click handlers still count from the stored value
        int showNum = luckNum;
        if (luckNum >= 3) {
            // nextInt(2) returns 0 or 1, so layout 3 is never shown once the counter reaches 3.
            showNum = new Random().nextInt(2);
            com.blankj.utilcode.util.LogUtils.i(Intrinsics.stringPlus("LockScreen setLuckContentView Random = ", Integer.valueOf(showNum)));
        }
        com.blankj.utilcode.util.LogUtils.i(Intrinsics.stringPlus("LockScreen setLuckContentView lockNum = ", Integer.valueOf(showNum)));
        if (showNum != 0) {
            if (showNum == 1) {
                EventTracker.getInstance().track("home_show_2");
                ConstraintLayout luck1 = this.luck1Layout;
                Intrinsics.checkNotNull(luck1);
                // Exactly one luck layout is left visible.
                luck1.setVisibility(View.GONE);
                ConstraintLayout luck2 = this.luck2Layout;
                Intrinsics.checkNotNull(luck2);
                luck2.setVisibility(View.VISIBLE);
                ConstraintLayout luck3 = this.luck3Layout;
                Intrinsics.checkNotNull(luck3);
                luck3.setVisibility(View.GONE);
                ConstraintLayout clickable = this.luck2Layout;
                Intrinsics.checkNotNull(clickable);
                clickable.setOnClickListener(view -> onLuck2Click(luckNum, this, view));
                // Only the visible layout's close image gets a listener here.
                ImageView close = this.close2Image;
                Intrinsics.checkNotNull(close);
                close.setOnClickListener(view -> onClose2Click(this, view));
            } else if (showNum == 2) {
                EventTracker.getInstance().track("home_show_3");
                ConstraintLayout luck1 = this.luck1Layout;
                Intrinsics.checkNotNull(luck1);
                luck1.setVisibility(View.GONE);
                ConstraintLayout luck2 = this.luck2Layout;
                Intrinsics.checkNotNull(luck2);
                luck2.setVisibility(View.GONE);
                ConstraintLayout luck3 = this.luck3Layout;
                Intrinsics.checkNotNull(luck3);
                luck3.setVisibility(View.VISIBLE);
                ConstraintLayout clickable = this.luck3Layout;
                Intrinsics.checkNotNull(clickable);
                clickable.setOnClickListener(view -> onLuck3Click(luckNum, this, view));
                ImageView close = this.close3Image;
                Intrinsics.checkNotNull(close);
                close.setOnClickListener(view -> onClose3Click(this, view));
            }
        } else {
            EventTracker.getInstance().track("home_show_1");
            ConstraintLayout luck1 = this.luck1Layout;
            Intrinsics.checkNotNull(luck1);
            luck1.setVisibility(View.VISIBLE);
            ConstraintLayout luck2 = this.luck2Layout;
            Intrinsics.checkNotNull(luck2);
            luck2.setVisibility(View.GONE);
            ConstraintLayout luck3 = this.luck3Layout;
            Intrinsics.checkNotNull(luck3);
            luck3.setVisibility(View.GONE);
            ConstraintLayout clickable = this.luck1Layout;
            Intrinsics.checkNotNull(clickable);
            clickable.setOnClickListener(view -> onLuck1Click(luckNum, this, view));
            ImageView close = this.close1Image;
            Intrinsics.checkNotNull(close);
            close.setOnClickListener(view -> onClose1Click(this, view));
        }
        // Runs after whichever branch was taken, and its AnimatorSet replaces pulseSet.
        startPulse(this.handImage);
    }

    @Override
    @SuppressLint({"SourceLockedOrientationActivity"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NotificationHelper.onSceneShown("notify_type_home");
        // On API 26 no orientation is requested; every other level is locked to portrait.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_home);
        // show over the lock screen, dismiss the keyguard and keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // API 21 and newer let the window draw its own system bar backgrounds; older levels fall
        // back to a translucent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setFullScreen(this);
        // Runs last because findViewById needs the layout set above.
        initViews();
    }

    /**
     * Scales the view on both axes through 0.9, 1.0, 1.1 and back to 0.9. The set's 1500 ms
     * duration applies to each child, so one cycle takes 1.5 s. Both children repeat forever, so
     * the set never ends by itself.
     */
    public final void startPulse(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.0f, 1.1f, 0.9f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.0f, 1.1f, 0.9f);
        scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1500);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
        pulseSet = animatorSet;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pulse repeats forever, so it is cancelled here to let go of the view and activity.
        if (pulseSet != null) {
            pulseSet.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Empty holder; the constructor that takes a marker only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
