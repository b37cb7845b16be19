/*
 * Shows the loyalty program teaser as a full-screen window for PopupControl and records the user's
 * answer as a Mixpanel event. It is enabled by the program teaser setting alone. Either button, or
 * a programmatic close, clears that flag together with the 21 teaser and series flags, so none of
 * the three loyalty popups is offered again. The listener installed by PopupControl is notified
 * after the window is dismissed.
 */
package com.brivitro.android.popup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.brivitro.android.R;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;

/**
 * Loyalty program teaser popup.
 */
final class LoyaltyProgramTeaserPopup implements Popup {

    private PopupWindow popupWindow;
    private OnCloseListener onCloseListener;
    private final Settings settings;
    private final Mixpanel mixpanel;

    public LoyaltyProgramTeaserPopup(Settings settings, Mixpanel mixpanel) {
        this.settings = Preconditions.checkNotNull(settings);
        this.mixpanel = Preconditions.checkNotNull(mixpanel);
    }

    @Override
    public boolean show(LayoutInflater inflater) {
        Context context = inflater.getContext();
        if (!isEnabled()) {
            return false;
        }

        View contentView = inflater.inflate(R.layout.popup_loyalty_program_teaser, null, false);

        // Dismisses any window from an earlier show before creating a new one, so two copies are
        // never stacked.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(contentView, MATCH_PARENT, MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimationPopup);

        contentView.findViewById(R.id.popup_lpt_btn_more).setOnClickListener((v) -> handleClickMore(context));
        contentView.findViewById(R.id.popup_lpt_btn_later).setOnClickListener((v) -> handleClickLater(context));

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
        Preconditions.checkNotNull(context);
        if (popupWindow != null) {
            // A programmatic close counts as Later: it clears the flags and logs the dismiss
            // event.
            handleClickClose(context);
        }
    }

    @Override
    public boolean isEnabled() {
        // While this flag is true, Loyalty21TeaserPopup reports itself disabled, because it
        // requires this flag to be false.
        return settings.getBoolean("POPUP_LOYALTY_TEASER_ENABLED");
    }

    @Override
    public void setOnCloseListener(final OnCloseListener listener) {
        onCloseListener = listener;
    }

    @Override
    public int compareTo(Popup popup) {
        return Integer.compare(getPriority(), popup.getPriority());
    }

    private void handleClickMore(Context context) {
        disable();
        // The activity is started before the window is dismissed, and the accept event is tracked
        // last, after the close listener has run.
        context.startActivity(new Intent(context, LoyaltyOnboardingActivity.class));
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
        mixpanel.trackUserEvent("loyalty.dialog.accept");
    }

    private void handleClickLater(Context context) {
        disable();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
        // The same dismiss event is logged for the Later button and for a programmatic close, so
        // tracking does not tell the two apart.
        mixpanel.trackUserEvent("loyalty.dialog.dismiss");
    }

    private void handleClickClose(Context context) {
        handleClickLater(context); // There's no distinction between closing and later, it should just do the same.
    }

    private void disable() {
        // Clearing all three flags also keeps Loyalty21TeaserPopup and LoyaltySeriesPopup from
        // becoming eligible once the program teaser flag is false.
        settings.setBoolean("POPUP_LOYALTY_TEASER_ENABLED", false);
        settings.setBoolean("POPUP_LOYALTY21_TEASER_ENABLED", false);
        settings.setBoolean("POPUP_LOYALTY_SERIES_ENABLED", false);
    }

    @Override
    public int getIntervalDays() {
        return 0;
    }

    @Override
    public String getPrefName() {
        // PopupControl stores the epoch day of this popup's last successful show under this key.
        return "POPUP_DAY_LOYALTY_TEASER";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void onAppUpgrade() {}

}
