package com.brivitro.android.popup;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Base type for a popup.
 */
interface Popup extends Comparable<Popup> {

    /**
     * Tries to show the popup with the given inflater.
     *
     * @param inflater The layout inflater, must not be {@code null}.
     * @return {@code true} iff the popup was shown
     */
    boolean show(LayoutInflater inflater);

    /**
     * Programmatically closes the popup.
     */
    void close(Context context);

    /**
     * Checks whether the popup is currently enabled.
     */
    boolean isEnabled();

    /**
     * Returns the priority of a popup used by {@link Comparable} implementation.
     *
     * @return Number defining the order of popups.
     */
    int getPriority();

    /**
     * Preferences key under which PopupControl stores the epoch day this popup was last shown.
     * Popups sharing a key would share that day.
     */
    String getPrefName();

    /**
     * Minimum days between showings. 0 allows a showing every day.
     */
    int getIntervalDays();

    /**
     * Called by PopupControl after it has stamped this popup as shown today.
     */
    void onAppUpgrade();

    void setOnCloseListener(OnCloseListener listener);

    interface OnCloseListener {
        void onClose();
    }

}
