/*
 * A settings checkbox for exclusive-offer notifications that sends each toggle to a backend and
 * reverts it when the request fails. onClick flips and stores the value, sends it, and blocks
 * further clicks until a callback answers. A failed or unsuccessful response flips the box back
 * and shows a toast.
 */
package com.brivitro.android.preference;

import android.content.Context;
import android.support.v7.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.brivitro.android.App;
import com.brivitro.android.R;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ExclusiveOffersNotificationsCheckBoxPreference extends CheckBoxPreference {

    @Inject @CimBackendScope
    CimService service;
    @Inject
    Toaster toaster;
    @Inject
    String userUuid;
    @Inject
    Mixpanel mixpanel;

    private boolean isSynchronizingWithApi = false;

    public ExclusiveOffersNotificationsCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        App app = (App) context.getApplicationContext();
        // Fields are injected here, before any click can use them.
        app.getCimBackendComponent().inject(this);

        // Key and default are set in code, so the value is stored under this settings key whatever
        // the layout declares.
        setKey("de.marktjagd.android.Settings.MESSAGING_GENERAL_ENABLED");
        setDefaultValue(Settings.DEFAULTS.get("de.marktjagd.android.Settings.MESSAGING_GENERAL_ENABLED"));
    }

    @Override
    protected void onClick() {
        // Clicks are dropped while a request is pending, so one instance has at most one request
        // in flight.
        if (isSynchronizingWithApi) {
            return;
        }
        super.onClick();

        // Read after super.onClick, so it is the new state: clicking an unchecked box sends true.
        final boolean active = isChecked();
        mixpanel.trackUserEvent("settings.pushexclusiveoffers.toggle",
                "state", active ? "checked" : "unchecked");

        final Call<Void> call = service.enableExclusiveNotifications(active, userUuid);
        call.enqueue(new OnPreferenceChangeCallback());

        // Either callback clears this flag, on success and on failure alike.
        isSynchronizingWithApi = true;
    }

    void resetAndNotifyUser() {
        // Inverting undoes the one click that started the request, e.g. true goes back to false,
        // and the reverted value is stored like any other change.
        setChecked(!isChecked());
        toaster.showLong(R.string.notification_network_failure);
    }

    private class OnPreferenceChangeCallback implements Callback<Void> {

        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            if (!response.isSuccessful()) {
                resetAndNotifyUser();
            }
            isSynchronizingWithApi = false;
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            resetAndNotifyUser();
            isSynchronizingWithApi = false;
        }
    }
}
