package com.brivitro.android.popup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.widget.GDPRNoticeView;

/**
 * GDPR-related popups.
 */
public class GDPRPopup {

    /**
     * The window from the last show() is kept so a later show() or dismiss() can close it.
     */
    private PopupWindow popupWindow;
    private final Settings settings;
    private final Toggles toggles;
    private final LocationManager locationManager;
    private final RuntimeToggles runtimeToggles;

    public GDPRPopup(Settings settings, Toggles toggles, LocationManager locationManager, RuntimeToggles runtimeToggles) {
        this.settings = settings;
        this.toggles = toggles;
        this.locationManager = locationManager;
        this.runtimeToggles = runtimeToggles;
    }

    /**
     * Shows the legal information view unless it was already accepted or the notice is disabled.
     *
     * If onboarding is enabled, show only if onboarding was already completed.
     */
    public void show(LayoutInflater inflater, OnGDPRPopupListener onGDPRPopupListener) {
        // Each skip branch still calls onGDPRPopupDone, so callers move on even when the notice is
        // not shown.
        if (settings.getBoolean("GDPR_NOTICE_ACCEPTED")) {
            onGDPRPopupListener.onGDPRPopupDone();
        } else if (!toggles.hasGdprNotice()) {
            onGDPRPopupListener.onGDPRPopupDone();
        } else if (toggles.hasOnboarding() && !settings.getBoolean("MJ_ONBOARDING_COMPLETED")) {
            onGDPRPopupListener.onGDPRPopupDone();
        } else {
            // Closes a window left from an earlier call before the reference is replaced.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            View view = inflater.inflate(R.layout.popup_gdpr, null, false);
            // MATCH_PARENT for both sizes, so the popup covers the whole screen.
            popupWindow = new PopupWindow(view, MATCH_PARENT, MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.AnimationPopup);

            GDPRNoticeView gdprNoticeView = view.findViewById(R.id.gdpr_notice);

            // Without a location the new-users text is used, otherwise the existing-users text.
            // Both depend on the loyalty toggle.
            if (!locationManager.hasLocation()) {
                gdprNoticeView.showNewUsersText(runtimeToggles.hasLoyalty());
            } else {
                gdprNoticeView.showExistingUsersText(runtimeToggles.hasLoyalty());
            }

            if (toggles.sendAdvertisingId()) {
                gdprNoticeView.showAdvertisingIdText();
            }

            // Order on confirm: dismiss, then onGDPRPopupConfirmed with the notice view, then
            // onGDPRPopupDone.
            view.findViewById(R.id.confirm).setOnClickListener((v) -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                onGDPRPopupListener.onGDPRPopupConfirmed(gdprNoticeView);
                onGDPRPopupListener.onGDPRPopupDone();
            });

            // If showing throws, the exception is dropped and only onGDPRPopupDone runs.
            try {
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            } catch (Exception e) {
                // the popup could not be shown; let the caller continue
                onGDPRPopupListener.onGDPRPopupDone();
            }
        }
    }

    /**
     * Dismisses the popup if it is shown.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public interface OnGDPRPopupListener {

        /**
         * Callback for the related popup window
         *
         * @param gdprNoticeView
         *      The inflated GDPR informational view which content should
         *      be used by this popup
         */
        void onGDPRPopupConfirmed(GDPRNoticeView gdprNoticeView);

        /**
         * Callback for the popup close action
         */
        void onGDPRPopupDone();
    }

}
