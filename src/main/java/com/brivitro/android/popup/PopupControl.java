/*
 * Chooses at most one popup to show from a list built in the constructor: a rating reminder
 * always, plus the three loyalty popups when loyalty is on. showPopup filters that list by each
 * popup's enabled flag and by the days since it was last shown, then picks the highest priority.
 * On a successful show it stores today's epoch day under the popup's preference key. The close
 * listener set here is forwarded from whichever popup was shown, and closePopup closes that same
 * popup.
 */
package com.brivitro.android.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * PopupControl picks and shows the popup with the highest priority among the eligible ones.
 */
public final class PopupControl {

    private final Context context;
    private final Settings settings;
    private final List<Popup> popups;
    private OnCloseListener mOnCloseListener;
    private Popup shownPopup;
    /**
     * Today's date is read once in the constructor, so an instance kept past midnight keeps
     * comparing and recording the earlier day.
     */
    private final long epochDays;

    public PopupControl(Context context, Settings settings, Mixpanel mixpanel, RuntimeToggles runtimeToggles) {
        this.context = context;
        this.settings = settings;
        this.epochDays = LocalDate.now().toEpochDay();
        this.popups = new ArrayList<>(3);
        popups.add(new RatingReminderPopup(settings, mixpanel));
        if (runtimeToggles.hasLoyalty()) {
            popups.add(new LoyaltyProgramTeaserPopup(settings, mixpanel));
            popups.add(new Loyalty21TeaserPopup(settings));
            popups.add(new LoyaltySeriesPopup(settings));
        }
    }

    public void onAppUpgrade() {
        for (Popup popup : popups) {
            if (popup != null) {
                // Stamps today on every popup, so after an upgrade a popup with a positive
                // interval waits a full interval before it is due again.
                updateDayOfLastPopup(popup);
                popup.onAppUpgrade();
            }
        }
    }

    public boolean showPopup(LayoutInflater inflater) {
        Popup popup = getEligiblePopup();
        if (popup != null) {
            // The forwarding lambda reads mOnCloseListener only when the popup closes, so a
            // listener set after showPopup still receives the call.
            popup.setOnCloseListener(() -> {
                if (mOnCloseListener != null) {
                    mOnCloseListener.onClose();
                }
            });
            if (popup.show(inflater)) {
                shownPopup = popup;
                // The day is recorded only when show returned true, so a failed show leaves the
                // popup eligible for the next attempt.
                updateDayOfLastPopup(popup);
                return true;
            }
        }
        return false;
    }

    public void closePopup() {
        // Closes the popup that showPopup last displayed.
        Popup popup = shownPopup;
        if (popup != null) {
            popup.close(context);
            shownPopup = null;
        }
    }

    public void setOnCloseListener(final OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    /**
     * Drops popups that are disabled or whose interval has not passed yet and
     * returns the remaining one with the highest priority, or {@code null}.
     */
    private Popup getEligiblePopup() {
        Iterator<Popup> it = popups.iterator();
        while (it.hasNext()) {
            Popup popup = it.next();
            if (popup == null || !popup.isEnabled()) {
                // Removal is permanent for this instance: a popup dropped here is not reconsidered
                // later, even if it becomes enabled or due.
                it.remove();
            } else {
                int intervalDays = popup.getIntervalDays();
                int lastDayWhenPopupShown = getDayOfLastPopup(popup);
                // Example: a popup last shown on day 19000 with interval 0 is eligible on day
                // 19000, while with interval 7 it waits until day 19007. A key never written reads
                // as 0, so that popup counts as due.
                boolean eligible = epochDays >= lastDayWhenPopupShown + intervalDays;
                if (!eligible) {
                    it.remove();
                }
            }
        }
        if (!popups.isEmpty()) {
            return Collections.max(popups);
        } else {
            return null;
        }
    }

    private int getDayOfLastPopup(Popup popup) {
        SharedPreferences preferences = settings.getSharedPreferences();
        long epochDay = preferences.getLong(popup.getPrefName(), 0);
        return (int) epochDay;
    }

    private void updateDayOfLastPopup(Popup popup) {
        settings.getSharedPreferences()
            .edit()
            .putLong(popup.getPrefName(), epochDays)
            .apply();
    }

    public interface OnCloseListener {
        void onClose();
    }

}
