/*
 * Shows a full-screen loyalty teaser for PopupControl, reusing the program teaser layout with its
 * own title. It counts as enabled only while the program teaser flag is off and its own flag is
 * on. Either button, or a programmatic close, clears its own flag and the series flag, so neither
 * this popup nor the series popup is offered afterwards. Each exit dismisses the window and then
 * notifies the listener that PopupControl installs before calling show.
 */
package com.brivitro.android.popup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitro.android.R;
import com.brivitro.android.loyalty.LoyaltyFaqActivity;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Settings;

public class Loyalty21TeaserPopup implements Popup {

    private PopupWindow popupWindow;
    private OnCloseListener onCloseListener;
    private final Settings settings;

    public Loyalty21TeaserPopup(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean show(LayoutInflater inflater) {
        Context context = inflater.getContext();
        if (!isEnabled()) {
            return false;
        }

        View contentView = inflater.inflate(R.layout.popup_loyalty_program_teaser, null, false);

        // A second show dismisses the earlier window before the field is replaced, so only the
        // newest window stays open.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(contentView, MATCH_PARENT, MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimationPopup);

        ((TextView)contentView.findViewById(R.id.popup_lpt_teaser_title)).setText(R.string.loyalty_teaser21_title);

        contentView.findViewById(R.id.popup_lpt_btn_more).setOnClickListener((v) -> handleClickMore(context));
        contentView.findViewById(R.id.popup_lpt_btn_later).setOnClickListener((v) -> handleClickLater());

        try {
            popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
        } catch (Exception e) {
            // the popup could not be shown
            return false;
        }

        // Reached only when showAtLocation succeeded, so the day is recorded as shown.
        return true;
    }

    @Override
    public void close(Context context) {
        // With a window created by any earlier show, a programmatic close runs the same steps as
        // the Later button: the flags are cleared, the window is dismissed and the listener is
        // notified.
        Preconditions.checkNotNull(context);
        if (popupWindow != null) {
            handleClickClose();
        }
    }

    @Override
    public boolean isEnabled() {
        // Example: program teaser flag false and 21 flag true gives true. Once disable clears the
        // 21 flag, the result is false whatever the program teaser flag holds.
        return !settings.getBoolean("POPUP_LOYALTY_TEASER_ENABLED")
                && settings.getBoolean("POPUP_LOYALTY21_TEASER_ENABLED");
    }

    @Override
    public int compareTo(Popup popup) {
        return Integer.compare(getPriority(), popup.getPriority());
    }

    @Override
    public void setOnCloseListener(final OnCloseListener listener) {
        onCloseListener = listener;
    }

    private void handleClickClose() {
        handleClickLater(); // There's no distinction between closing and later, it should just do the same.
    }

    private void handleClickMore(Context context) {
        disable();
        Intent intent;
        // When LOYALTY_ONBOARDING_COMPLETED is set, the FAQ screen opens; otherwise the onboarding
        // screen opens.
        if (settings.getBoolean("LOYALTY_ONBOARDING_COMPLETED")) {
            intent = new Intent(context, LoyaltyFaqActivity.class);
        } else {
            intent = new Intent(context, LoyaltyOnboardingActivity.class);
        }
        context.startActivity(intent);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    private void handleClickLater() {
        disable();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    private void disable() {
        // The series flag is cleared as well. Otherwise, turning the 21 flag off would make
        // LoyaltySeriesPopup eligible, because that popup requires exactly this flag to be off.
        settings.setBoolean("POPUP_LOYALTY21_TEASER_ENABLED", false);
        settings.setBoolean("POPUP_LOYALTY_SERIES_ENABLED", false);
    }

    @Override
    public int getIntervalDays() {
        // With zero days, PopupControl treats the popup as due on any day not before its last
        // recorded showing, so only the enabled flag limits it.
        return 0;
    }

    @Override
    public String getPrefName() {
        return "POPUP_DAY_LOYALTY21_TEASER";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void onAppUpgrade() {}

}
