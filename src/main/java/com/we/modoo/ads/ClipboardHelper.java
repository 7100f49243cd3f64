package com.we.modoo.ads;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lf.mediation.jtt.R;

/**
 * Copies the user id to the clipboard and confirms it with a toast.
 */
public final class ClipboardHelper {
    private static final ClipboardHelper INSTANCE = new ClipboardHelper();

    public static ClipboardHelper getInstance() {
        return INSTANCE;
    }

    /** The clip's text is userId and its label testId. Does nothing without an activity. */
    public void copyUserId(Activity activity, String userId, String testId) {
        if (activity == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(testId, userId));
        ToastHelper.show(activity.getString(R.string.user_id_copy, userId));
    }
}
