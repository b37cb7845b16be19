/*
 * Shows a full-screen rating reminder and records the user's choice in settings and in the
 * tracker. show builds a new window and wires four click targets to it. Accepting or asking for
 * feedback turns the reminder off for good, while tapping the background or the later button only
 * snoozes it. Each of these handlers dismisses the window and then tells the close listener.
 */
package com.brivitro.android.popup;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.brivitro.android.R;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;

import timber.log.Timber;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class RatingReminderPopup implements Popup {
    private final Settings settings;
    private final Mixpanel mixpanel;

    /**
     * With a limit of 1, the first snooze raises the stored count from 0 to 1, and the second,
     * finding 1 >= 1, disables the reminder.
     */
    private static final long MAX_SNOOZES = 1;

    /**
     * Holds the latest window so close and the click handlers can dismiss it; the field stays set
     * after dismissal.
     */
    private PopupWindow popupWindow;
    private OnCloseListener closeListener;

    public RatingReminderPopup(Settings settings, Mixpanel mixpanel) {
        this.settings = Preconditions.checkNotNull(settings);
        this.mixpanel = Preconditions.checkNotNull(mixpanel);
    }

    @Override
    public boolean show(LayoutInflater inflater) {
        final Context app = inflater.getContext();

        if (!isEnabled()) {
            return false;
        }

        // Inflated with no parent because the view becomes the root content of the popup window.
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.popup_rating_reminder, null, false);

        // Dismissing any earlier window first stops an old one from being left on screen once the
        // field is overwritten.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        popupWindow = new PopupWindow(v, MATCH_PARENT, MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimationPopup);

        // The background tap and the later button share handleClose, so both count as a snooze
        // rather than a permanent dismissal.
        v.findViewById(R.id.popup_rr_background).setOnClickListener(clicked -> handleClose());

        v.findViewById(R.id.popup_rr_btn_now).setOnClickListener(clicked -> handleClickNow(app));

        v.findViewById(R.id.popup_rr_btn_feedback).setOnClickListener(clicked -> handleClickFeedback(app));

        v.findViewById(R.id.popup_rr_btn_later).setOnClickListener(clicked -> handleClose());

        // A failure to show is logged and false is returned, so the show event is not tracked.
        try {
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
        } catch (Exception e) {
            Timber.w(e, "Failed to show popup");
            return false;
        }

        mixpanel.trackSystemEvent("ratinginterstitial.interstitial.show");

        return true;
    }

    @Override
    public void close(Context app) {
        // Acts only once show has built a window, and goes through handleClose, so closing from
        // outside also counts as a snooze and tracks a dismiss event.
        Preconditions.checkNotNull(app);

        if (popupWindow != null) {
            handleClose();
        }
    }

    @Override
    public boolean isEnabled() {
        return settings.getBoolean("de.marktjagd.android.Settings.RATING_REMINDER_ENABLED");
    }

    @Override
    public int getIntervalDays() {
        return 7;
    }

    @Override
    public String getPrefName() {
        return "de.marktjagd.android.Settings.POPUP_DAY_RATING_REMINDER";
    }

    @Override
    public void onAppUpgrade() {
    }

    @Override
    public void setOnCloseListener(OnCloseListener l) {
        closeListener = l;
    }

    @Override
    public int compareTo(Popup another) {
        // Orders popups by ascending priority value, so this one, reporting 2, sorts after any
        // popup reporting 1.
        return Integer.compare(getPriority(), another.getPriority());
    }

    @Override
    public int getPriority() {
        return 2;
    }

    private void handleClickNow(Context app) {
        // The reminder is switched off before tracking and before the store is opened.
        disable();

        mixpanel.trackUserEvent("ratinginterstitial.accept.click");

        String appPackageName = app.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(app.getString(R.string.rate_app_app_uri, appPackageName)));
        // If no installed app handles the store URI, the browser URI built from the same package
        // name is used instead.
        if (intent.resolveActivity(app.getPackageManager()) == null) {
            intent.setData(Uri.parse(app.getString(R.string.rate_app_browser_uri, appPackageName)));
        }
        app.startActivity(intent);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void handleClickFeedback(Context app) {
        disable();
        mixpanel.trackUserEvent("ratinginterstitial.feedback.click");

        // Stays null when the package lookup fails, and the subject is then formatted with null.
        String versionName = null;
        try {
            versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(app.getString(R.string.contact_uri)));
        intent.putExtra(Intent.EXTRA_SUBJECT, app.getString(R.string.rr_feedback_subject, versionName));
        // A missing mail handler is caught and logged, so the window is still dismissed and the
        // listener still told.
        try {
            app.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No activity to send feedback");
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void handleClose() {
        snoozeRatingReminder();
        mixpanel.trackUserEvent("ratinginterstitial.dismiss.click");
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void snoozeRatingReminder() {
        // Reads how many times the reminder was snoozed before; MAX_SNOOZES sets the limit.
        long snoozeCount = settings.getLong("de.marktjagd.android.Settings.RATING_REMINDER_SNOOZE_COUNT");

        if (snoozeCount >= MAX_SNOOZES) {
            disable();
        } else {
            settings.setLong("de.marktjagd.android.Settings.RATING_REMINDER_SNOOZE_COUNT", snoozeCount + 1);
        }
    }

    private void disable() {
        settings.setBoolean("de.marktjagd.android.Settings.RATING_REMINDER_ENABLED", false);
    }
}
