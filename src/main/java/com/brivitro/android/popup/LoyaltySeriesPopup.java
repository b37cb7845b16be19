/*
 * Announces a new loyalty series in the shared teaser layout. The layout gets a new title and a
 * relabelled More button, its Later button is hidden, and a close button is shown in its place.
 * The popup is enabled only while the 21 teaser flag is off and the series flag is on. More opens
 * the loyalty FAQ and close simply ends the popup; both clear the series flag before dismissing
 * the window and notifying PopupControl's listener.
 */
package com.brivitro.android.popup;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitro.android.R;
import com.brivitro.android.loyalty.LoyaltyFaqActivity;
import com.brivitro.android.misc.Settings;

public class LoyaltySeriesPopup implements Popup {

    private PopupWindow popupWindow;
    private OnCloseListener onCloseListener;
    private final Settings settings;

    public LoyaltySeriesPopup(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean show(LayoutInflater inflater) {
        Context context = inflater.getContext();
        if (!isEnabled()) {
            return false;
        }

        // The program teaser layout is reused here, so every id looked up below must exist in that
        // layout.
        View contentView = inflater.inflate(R.layout.popup_loyalty_program_teaser, null, false);

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(contentView, MATCH_PARENT, MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimationPopup);

        ((TextView)contentView.findViewById(R.id.popup_lpt_teaser_title)).setText(R.string.loyalty_new_series_popup_title);

        Button moreButton = contentView.findViewById(R.id.popup_lpt_btn_more);
        moreButton.setText(R.string.loyalty_new_series_popup_button);
        moreButton.setOnClickListener((v) -> handleClickMore(context));

        View laterButton = contentView.findViewById(R.id.popup_lpt_btn_later);
        // GONE removes the Later button from the layout entirely, which leaves the close button as
        // the only way out that does not open the FAQ.
        laterButton.setVisibility(GONE);

        View closeButton = contentView.findViewById(R.id.close);
        closeButton.setVisibility(VISIBLE);
        closeButton.setOnClickListener((v) -> handleClickClose());

        try {
            popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
        } catch (Exception e) {
            // the popup could not be shown
            return false;
        }

        // Returns true only when showAtLocation succeeded, so the day is recorded as shown.
        return true;
    }

    @Override
    public void close(Context context) {
        // Unlike the two teaser popups, close does not check its context, which the close path
        // never uses.
        if (popupWindow != null) {
            handleClickClose();
        }
    }

    @Override
    public boolean isEnabled() {
        // Example: 21 flag false and series flag true gives true. The disable step of either
        // teaser sets the series flag to false, which makes this false as well.
        return !settings.getBoolean("POPUP_LOYALTY21_TEASER_ENABLED")
                && settings.getBoolean("POPUP_LOYALTY_SERIES_ENABLED");
    }

    @Override
    public int compareTo(Popup popup) {
        return Integer.compare(getPriority(), popup.getPriority());
    }

    @Override
    public void setOnCloseListener(final OnCloseListener listener) {
        onCloseListener = listener;
    }

    private void handleClickMore(Context context) {
        disable();
        // The FAQ opens regardless of onboarding state, unlike in Loyalty21TeaserPopup.
        context.startActivity(new Intent(context, LoyaltyFaqActivity.class));
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    private void handleClickClose() {
        disable();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    private void disable() {
        // Only this popup's own flag is cleared; both teaser flags are left as they were.
        settings.setBoolean("POPUP_LOYALTY_SERIES_ENABLED", false);
    }

    @Override
    public int getIntervalDays() {
        return 0;
    }

    @Override
    public String getPrefName() {
        return "POPUP_DAY_LOYALTY_SERIES";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void onAppUpgrade() {}

}
