/*
 * Registers the injected Settings as the helper that the Android backup framework uses to save and
 * restore the app settings.
 */
package com.brivitro.android.misc;

import android.app.backup.BackupAgentHelper;

import com.brivitro.android.App;

import javax.inject.Inject;

/**
 * This agent backs up the application settings.
 */
public class BackupAgent extends BackupAgentHelper {
    private static final String PREFIX_SETTINGS = "SETTINGS_";

    @Inject Settings settings;

    @Override
    public void onCreate() {
        // Injection has to run before addHelper, or the helper would be registered while settings
        // is still null.
        App.getInstance().getCimBackendComponent().inject(this);
        super.onCreate();
        addHelper(PREFIX_SETTINGS, settings);
    }
}
