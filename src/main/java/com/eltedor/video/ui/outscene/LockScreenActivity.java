/*
 * Runs a swipe-away lock screen with a clock, a native ad slot, a pulsing hand image and one of
 * three tap cards. The card is chosen from the "toady_luck_num" counter, the same key that
 * HomeLaunchActivity reads and writes. onCreate sets the window flags, registers a minute-tick
 * receiver and records the screen width. initView then binds the views, picks the card, attaches
 * the drag listener and fills the clock. Dragging the main layout right and releasing calls
 * animateLayoutOut, which either snaps back or slides off and finishes. onDestroy unregisters the
 * receiver and cancels the pulse.
 */
package com.eltedor.video.ui.outscene;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.ui.MainActivity;
import com.eltedor.video.utils.base.BaseActivity;
import com.lf.mediation.jtt.R;
import com.we.modoo.ads.NotificationHelper;
import com.we.modoo.ads.ToastHelper;
import com.we.modoo.adcallback.AdConfig;
import com.we.modoo.adcallback.AdManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.SPUtils;
import com.we.modoo.analytics.EventTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public final class LockScreenActivity extends BaseActivity {

    /**
     * Holds no state; neither constructor does any work.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Bound by initView. The touch listener, animateLayoutOut and updateTime pass these views
     * through checkNotNull, so they must not run before initView.
     */
    public RelativeLayout lockScreenLayout;
    public TextView timeText;
    public TextView weekText;
    public ConstraintLayout luck1Layout;
    public ConstraintLayout luck2Layout;
    public ConstraintLayout luck3Layout;
    public ImageView handImage;
    public ImageView closeImage;
    /**
     * Either close image may be missing; initLuckContent sets a listener only on one it found.
     */
    public ImageView luck2CloseImage;
    public FrameLayout adContainer;
    /**
     * Stays null until startPulse runs, which is why onDestroy checks it.
     */
    private AnimatorSet pulseSet;
    /**
     * Set once in onCreate from the display width in pixels. halfScreenWidth is the integer half,
     * so 1081 gives 540, and animateLayoutOut compares against it.
     */
    public int screenWidth;
    public int halfScreenWidth;

    // lets the lock screen be dragged to the right; released past half the width it slides away
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Drag state kept between events. ACTION_DOWN fills downX and downLayoutX, ACTION_MOVE
        // fills deltaX and currentX, and the release resets all four to zero.
        public int deltaX;
        public float downLayoutX;
        public float downX;
        public float currentX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Intrinsics.checkNotNullParameter(v, "v");
            Intrinsics.checkNotNullParameter(event, "event");
            // Masking with ACTION_MASK drops the pointer index.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            // Every event is consumed. ACTION_UP and ACTION_CANCEL both fall through to the
            // release code after the nested checks, while actions other than DOWN and MOVE return
            // with no change.
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        // The offset from the press point is truncated to int; pressing at raw X
                        // 100 and moving to 700 gives 600.
                        int rawX = (int) (event.getRawX() - this.downX);
                        this.deltaX = rawX;
                        RelativeLayout movingLayout = LockScreenActivity.getLockScreenLayout(LockScreenActivity.this);
                        Intrinsics.checkNotNull(movingLayout);
                        // The layout follows the finger only while its X is not negative, and the
                        // clamp below pins a leftward drag at 0.
                        if (movingLayout.getX() >= 0.0f) {
                            RelativeLayout draggedLayout = LockScreenActivity.getLockScreenLayout(LockScreenActivity.this);
                            Intrinsics.checkNotNull(draggedLayout);
                            draggedLayout.setX(this.downLayoutX + ((float) rawX));
                            RelativeLayout checkedLayout = LockScreenActivity.getLockScreenLayout(LockScreenActivity.this);
                            Intrinsics.checkNotNull(checkedLayout);
                            if (checkedLayout.getX() < 0.0f) {
                                RelativeLayout clampedLayout = LockScreenActivity.getLockScreenLayout(LockScreenActivity.this);
                                Intrinsics.checkNotNull(clampedLayout);
                                clampedLayout.setX(0.0f);
                            }
                            RelativeLayout movedLayout = LockScreenActivity.getLockScreenLayout(LockScreenActivity.this);
                            Intrinsics.checkNotNull(movedLayout);
                            // With downLayoutX 0 and an offset of 600, currentX becomes 600, and
                            // the release hands this value on.
                            this.currentX = movedLayout.getX();
                        }
                        return true;
                    } else if (action != MotionEvent.ACTION_CANCEL) {
                        return true;
                    }
                }
                // Puts the layout at the last dragged X, clears any vertical offset and lets
                // animateLayoutOut decide. A tap with no move leaves currentX at 0, so the layout
                // goes to 0 and snaps back.
                RelativeLayout releasedLayout = LockScreenActivity.getLockScreenLayout(LockScreenActivity.this);
                Intrinsics.checkNotNull(releasedLayout);
                releasedLayout.setX(this.currentX);
                RelativeLayout resetLayout = LockScreenActivity.getLockScreenLayout(LockScreenActivity.this);
                Intrinsics.checkNotNull(resetLayout);
                resetLayout.setY(0.0f);
                LockScreenActivity.callAnimateLayoutOut(LockScreenActivity.this, this.currentX);
                this.downX = 0.0f;
                this.downLayoutX = 0.0f;
                this.deltaX = 0;
                this.currentX = 0.0f;
            } else {
                // Records where the press landed and where the layout stood, so each move is
                // applied relative to both.
                this.downX = event.getRawX();
                RelativeLayout downLayout = LockScreenActivity.getLockScreenLayout(LockScreenActivity.this);
                Intrinsics.checkNotNull(downLayout);
                this.downLayoutX = downLayout.getX();
            }
            return true;
        }
    };

    /**
     * Redraws the clock on ACTION_TIME_TICK, which the system sends once a minute, and ignores
     * other actions. It is registered in onCreate and unregistered in onDestroy.
     */
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            if (intent.getAction() != null && Intrinsics.areEqual(intent.getAction(), Intent.ACTION_TIME_TICK)) {
                LockScreenActivity.callUpdateTime(LockScreenActivity.this);
            }
        }
    };

    /**
     * Stores the counter read in initLuckContent plus one, so 0 becomes 1, then opens MainActivity
     * in a new task kept out of recents and finishes.
     */
    public static final void onLuck1Click(int luckNum, LockScreenActivity this$0, View it) {
        Tracker.onClick(it);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EventTracker.getInstance().track("lock_click_1");
        EventTracker.getInstance().track("lock_click");
        SPUtils.getInstance().put("toady_luck_num", luckNum + 1);
        Intent intent = new Intent(this$0, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        this$0.startActivity(intent);
        this$0.finish();
    }

    /**
     * Second-card tap with its own events; after a random pick at counter 4 it stores 5.
     */
    public static final void onLuck2Click(int luckNum, LockScreenActivity this$0, View it) {
        Tracker.onClick(it);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EventTracker.getInstance().track("lock_click_2");
        EventTracker.getInstance().track("lock_click");
        SPUtils.getInstance().put("toady_luck_num", luckNum + 1);
        Intent intent = new Intent(this$0, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        this$0.startActivity(intent);
        this$0.finish();
    }

    /**
     * Finishes without changing the counter; wired only while the second card is shown.
     */
    public static final void onLuck2CloseClick(LockScreenActivity this$0, View it) {
        Tracker.onClick(it);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Wired only when the counter is exactly 2, so the stored value becomes 3.
     */
    public static final void onLuck3Click(int luckNum, LockScreenActivity this$0, View it) {
        Tracker.onClick(it);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EventTracker.getInstance().track("lock_click_3");
        EventTracker.getInstance().track("lock_click");
        SPUtils.getInstance().put("toady_luck_num", luckNum + 1);
        Intent intent = new Intent(this$0, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        this$0.startActivity(intent);
        this$0.finish();
    }

    /**
     * Finishes without changing the counter; wired to closeImage only while the third card is
     * shown.
     */
    public static final void onCloseClick(LockScreenActivity this$0, View it) {
        Tracker.onClick(it);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * These static accessors let the anonymous listener, receiver and animation listener reach the
     * activity's fields and methods.
     */
    public static final int getScreenWidth(LockScreenActivity activity) {
        return activity.screenWidth;
    }

    public static final RelativeLayout getLockScreenLayout(LockScreenActivity activity) {
        return activity.lockScreenLayout;
    }

    public static final void callAnimateLayoutOut(LockScreenActivity activity, float f) {
        activity.animateLayoutOut(f);
    }

    public static final void callUpdateTime(LockScreenActivity activity) {
        activity.updateTime();
    }

    /**
     * Ends the swipe from the release X f. Below halfScreenWidth, translationX is animated to
     * minus the layout's left, which returns its X to 0 because X is left plus translationX.
     * Otherwise the layout slides off to the right and the activity finishes. With a width of
     * 1080, a release at 600 slides out and one at 300 snaps back.
     */
    @SuppressLint("ObjectAnimatorBinding")
    public final void animateLayoutOut(float f) {
        if (f < ((float) this.halfScreenWidth)) {
            RelativeLayout relativeLayout = this.lockScreenLayout;
            Intrinsics.checkNotNull(relativeLayout);
            ObjectAnimator.ofFloat(relativeLayout, "translationX", -(float) relativeLayout.getLeft()).setDuration(300L).start();
            return;
        }
        float width = (float) this.screenWidth;
        RelativeLayout slidingLayout = this.lockScreenLayout;
        Intrinsics.checkNotNull(slidingLayout);
        // A view animation moves only the drawing, shifting it from where it stands by the screen
        // width minus the layout's left over 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, width - ((float) slidingLayout.getLeft()), 0.0f, 0.0f);
        translateAnimation.setDuration(300L);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                RelativeLayout endLayout = LockScreenActivity.getLockScreenLayout(LockScreenActivity.this);
                Intrinsics.checkNotNull(endLayout);
                // The view animation does not move the layout itself, so the end handler sets its
                // X to the screen width before finishing.
                endLayout.setX((float) LockScreenActivity.getScreenWidth(LockScreenActivity.this));
                RelativeLayout resetLayout = LockScreenActivity.getLockScreenLayout(LockScreenActivity.this);
                Intrinsics.checkNotNull(resetLayout);
                resetLayout.setY(0.0f);
                LockScreenActivity.this.finish();
            }
        });
        RelativeLayout animatedLayout = this.lockScreenLayout;
        Intrinsics.checkNotNull(animatedLayout);
        animatedLayout.startAnimation(translateAnimation);
    }

    /**
     * Counter 0, 1 and 2 show cards one to three, and 3 or more picks card one or two at random. A
     * negative counter matches no branch, so visibilities stay as inflated and no tap listener is
     * set. The native ad request and the pulse follow in every case.
     */
    public final void initLuckContent() {
        int luckNum = SPUtils.getInstance().getInt("toady_luck_num", 0);
        Log.v("OutSceneHelper", Intrinsics.stringPlus("LockScreenActivity luckNum = : ", Integer.valueOf(luckNum)));
        // after three clicks one of the first two layouts is picked at random;
        // the click handlers still count from the stored value
        int showNum = luckNum;
        if (luckNum >= 3) {
            // nextInt(2) gives 0 or 1, so card three is not shown once the counter reaches 3.
            showNum = new Random().nextInt(2);
            Log.d("OutSceneHelper", Intrinsics.stringPlus("LockScreen setLuckContentView Random = ", Integer.valueOf(showNum)));
        }
        Log.d("OutSceneHelper", Intrinsics.stringPlus("LockScreen setLuckContentView lockNum = ", Integer.valueOf(showNum)));
        // The first card gets a tap listener but no close listener.
        if (showNum == 0) {
            EventTracker.getInstance().track("lock_show_1");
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
        } else if (showNum == 1) {
            EventTracker.getInstance().track("lock_show_2");
            ConstraintLayout luck1 = this.luck1Layout;
            Intrinsics.checkNotNull(luck1);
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
            // Unlike the luck layouts, which go through checkNotNull, each close image is checked
            // for null and skipped if absent.
            ImageView imageView = this.luck2CloseImage;
            if (imageView != null) {
                imageView.setOnClickListener(view -> onLuck2CloseClick(this, view));
            }
        } else if (showNum == 2) {
            EventTracker.getInstance().track("lock_show_3");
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
            ImageView imageView = this.closeImage;
            if (imageView != null) {
                imageView.setOnClickListener(view -> onCloseClick(this, view));
            }
        }
        try {
            // An exception from the ad request is printed and swallowed, so the pulse below still
            // starts.
            AdManager.Companion.showMixView(this, AdConfig.getNativeUnitId(), 2, this.adContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startPulse(this.handImage);
    }

    /**
     * HH:mm gives 24-hour time such as 09:05. The second line joins the month-day text and the
     * full weekday name of the default locale with six spaces.
     */
    public final void updateTime() {
        String timeStr = new SimpleDateFormat("HH:mm").format(new Date());
        String dateStr = new SimpleDateFormat("MM月dd日").format(new Date());
        String weekDay = new SimpleDateFormat("EEEE").format(new Date());
        TextView timeView = this.timeText;
        Intrinsics.checkNotNull(timeView);
        timeView.setText(timeStr);
        TextView weekView = this.weekText;
        Intrinsics.checkNotNull(weekView);
        weekView.setText(dateStr + "      " + weekDay);
    }

    /**
     * Same pulse as on the home card: 0.9 to 1.1 and back over 1500 ms, repeating without end, and
     * stored so onDestroy can cancel it.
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

    /**
     * Binds the views, then picks the card, attaches the drag listener and fills the clock. The
     * clock is filled here because the tick receiver fires only at the next minute change.
     */
    public final void initView() {
        EventTracker.getInstance().track("lock_show");
        this.lockScreenLayout = (RelativeLayout) findViewById(R.id.lockscreen_view);
        this.timeText = (TextView) findViewById(cn.udesk.R.id.time);
        this.weekText = (TextView) findViewById(R.id.week);
        this.luck1Layout = (ConstraintLayout) findViewById(R.id.xLuck1);
        this.luck2Layout = (ConstraintLayout) findViewById(R.id.xLuck2);
        this.luck3Layout = (ConstraintLayout) findViewById(R.id.xLuck3);
        this.closeImage = (ImageView) findViewById(R.id.iv_close);
        this.luck2CloseImage = (ImageView) findViewById(R.id.iv_luck2_close);
        this.handImage = (ImageView) findViewById(R.id.ivHand);
        this.adContainer = (FrameLayout) findViewById(R.id.ad_container);
        initLuckContent();
        RelativeLayout relativeLayout = this.lockScreenLayout;
        Intrinsics.checkNotNull(relativeLayout);
        relativeLayout.setOnTouchListener(this.touchListener);
        updateTime();
    }

    @Override
    @SuppressLint({"SourceLockedOrientationActivity"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d("profit", "LockScreen onCreate");
        NotificationHelper.onSceneCreated(this);
        // On API 26 no orientation is requested; every other level is locked to portrait.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_lockscreen);
        // show over the lock screen, dismiss the keyguard and keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // Paired with the unregister in onDestroy, and the two must stay paired because
        // unregistering a receiver that is not registered throws.
        registerReceiver(this.timeTickReceiver, intentFilter);
        // Read only here, so the swipe threshold does not follow any later change in width.
        int i = getResources().getDisplayMetrics().widthPixels;
        this.screenWidth = i;
        this.halfScreenWidth = i / 2;
        // API 21 and newer let the window draw its own system bar backgrounds; older levels fall
        // back to a translucent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setFullScreen(this);
        // Runs last because findViewById needs the layout set above.
        initView();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the tick receiver stops before teardown finishes.
        unregisterReceiver(this.timeTickReceiver);
        // The pulse repeats forever, so it is cancelled here to let go of the view and activity.
        if (pulseSet != null) {
            pulseSet.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(i, permissions, grantResults);
        int length = grantResults.length;
        if (0 >= length) {
            ToastHelper.show("权限被拒, 请您先前往设置界面授权");
        } else if (i == 1024 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Uri parse = Uri.parse("tel:");
            startActivity(new Intent(Intent.ACTION_DIAL, parse));
            finish();
        } else if (i == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
            finish();
        }
    }

    /**
     * Same API-level choice of system UI flags as on the home card; any Exception or Error leaves
     * the window as it was.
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
     * Back presses are ignored, so this activity's own code finishes it only from the tap and
     * close handlers, the swipe-out or the permission results.
     */
    @Override
    public void onBackPressed() {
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
