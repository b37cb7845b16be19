/*
 * A settings checkbox for favorite-store notifications that hands each toggle to its presenter.
 * onClick stores the new state and passes it on, and reset inverts the box, which undoes one
 * click.
 */
package com.brivitro.android.preference;

import android.content.Context;
import android.support.v7.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.brivitro.android.misc.Settings;
import com.brivitro.android.presenter.FavoriteStoresMessagingPresenter;

public final class FavoriteStoresNotificationsCheckBoxPreference extends CheckBoxPreference implements FavoriteStoresMessagingPresenter.View {

    private FavoriteStoresMessagingPresenter presenter;

    public FavoriteStoresNotificationsCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setKey("de.marktjagd.android.Settings.MESSAGING_FAVORITE_STORES_ENABLED");
        setDefaultValue(Settings.DEFAULTS.get("de.marktjagd.android.Settings.MESSAGING_FAVORITE_STORES_ENABLED"));
    }

    @Override
    protected void onClick() {
        super.onClick();
        // setPresenter must run before the first click, as the presenter is used here without a
        // null check.
        presenter.onPreferenceChanged(isChecked());
    }

    @Override
    public void reset() {
        setChecked(!isChecked());
    }

    @Override
    public void setPresenter(FavoriteStoresMessagingPresenter presenter) {
        this.presenter = presenter;
    }
}
