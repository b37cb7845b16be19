/*
 * Shows an unread count on the app's launcher icon through manufacturer-specific launcher
 * interfaces. update picks one of three paths by a substring match on the device manufacturer, and
 * does nothing on any other device; clear is update with a count of zero. One path upserts a row
 * in a launcher content provider and the other two send broadcasts. Every path identifies the app
 * by its package name plus the class of its launch activity from getLauncherClassName.
 */
package com.brivitro.android.cim_notifications;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

import timber.log.Timber;

public class Badge {
    private static final String SAMSUNG = "samsung";
    private static final String SONY = "sony";
    private static final String HTC = "htc";
    
    /**
     * Holds the application context, so a long-lived badge does not keep a passed-in Activity
     * alive.
     */
    private final Context mContext;

    public Badge(Context context) {
        mContext = context.getApplicationContext();
    }

    public void update(int n) {
        // Locale.ENGLISH keeps lowercasing independent of the device locale, so the contains
        // checks reliably match the lowercase constants.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        if (manufacturer.contains(SAMSUNG)) {
            // Only this path catches exceptions, logging a failing provider call as a warning
            // instead of letting it reach the caller.
            try {
                updateIconBadgeSamsung(n);
            } catch (Exception e) {
                Timber.w(e, "Error updating Samsung badge icon");
            }
        } else if (manufacturer.contains(SONY)) {
            updateIconBadgeSony(n);
        } else if (manufacturer.contains(HTC)) {
            updateIconBadgeHTC(n);
        }
    }

    public void clear() {
        update(0);
    }

    private void updateIconBadgeSamsung(int n) {
        ContentValues cv = new ContentValues();
        cv.put("package", mContext.getPackageName());
        cv.put("class", getLauncherClassName());
        cv.put("badgecount", n);

        final Uri CONTENT_URI = Uri.parse("content://com.sec.badge/apps");
        Timber.d("Updating icon badge to: %d", n);
        // Update-then-insert acts as an upsert. The selection matches this package and launch
        // class, and zero updated rows means no row exists yet, so the same values are inserted.
        int updatedRows = mContext.getContentResolver().update(CONTENT_URI, cv, "package=? AND class=?", new String[]{
                mContext.getPackageName(), getLauncherClassName()
        });
        if (updatedRows == 0) {
            mContext.getContentResolver().insert(CONTENT_URI, cv);
        }
    }

    private void updateIconBadgeSony(int n) {
        Intent intent = new Intent();
        intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", getLauncherClassName());
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", Integer.valueOf(n).toString());
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", mContext.getPackageName());
        // A count of zero or below hides the badge instead of showing "0", which clear relies on.
        if (n > 0) {
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", true);
        } else {
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", false);
        }
        mContext.sendBroadcast(intent);
    }

    private void updateIconBadgeHTC(int n) {
        // updater for Home screen / Launcher app
        Intent intent = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
        intent.putExtra("packagename", mContext.getPackageName());
        intent.putExtra("count", n);
        mContext.sendBroadcast(intent);

        // updater for lock screen
        intent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        // The second broadcast identifies the app by the short flattened form of its launch
        // component, not by the package name alone.
        ComponentName componetName = new ComponentName(mContext.getPackageName(), getLauncherClassName());
        intent.putExtra("com.htc.launcher.extra.COMPONENT", componetName.flattenToShortString());
        intent.putExtra("com.htc.launcher.extra.COUNT", n);
        mContext.sendBroadcast(intent);
    }

    /**
     * Resolves the activity the launcher starts for this package. Each badge path calls it, and
     * the content-provider path calls it twice.
     */
    private String getLauncherClassName() {
        return mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName()).getComponent().getClassName();
    }
}
