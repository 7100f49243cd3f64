/*
 * Handles a notification action and closes itself in the same onCreate, finishing even when the
 * intent is null. It cancels the notification by its id and logs a close or enter click when a
 * notification type is present.
 */
package com.eltedor.video.ui.outscene;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.app.NotificationManagerCompat;

import com.bytedance.applog.tracker.Tracker;
import kotlin.jvm.internal.Intrinsics;

public final class CancelNotifyActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() != null) {
            int intExtra = getIntent().getIntExtra("notification_id", 0);
            // Cancels only when the id is nonzero and the device runs API 29 or newer, so an id of
            // 5 on API 28 leaves the notification showing.
            if (!(intExtra == 0 || Build.VERSION.SDK_INT < 29)) {
                NotificationManagerCompat.from(this).cancel(intExtra);
            }
            // Both click flags can be true at once, in which case both lines are logged with the
            // same type.
            boolean booleanExtra = getIntent().getBooleanExtra("is_cancel_click", false);
            String stringExtra = getIntent().getStringExtra("notification_type");
            if (booleanExtra && !TextUtils.isEmpty(stringExtra)) {
                Log.d("OutSceneHelper", Intrinsics.stringPlus("scene_close_notify actionType = ", stringExtra));
            }
            if (getIntent().getBooleanExtra("is_enter_click", false) && !TextUtils.isEmpty(stringExtra)) {
                Log.d("OutSceneHelper", Intrinsics.stringPlus("scene_enter_notify actionType = ", stringExtra));
            }
        }
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
