/*
 * Keeps the FCM registration token in Settings and posts it to the backend when it is new, when
 * the last post failed, or when a resend is forced. Callers store a fresh token, resend the stored
 * one, or send it only if needed, and all three go through one private method. An empty token
 * there starts RegistrationIntentService instead of posting. The post runs asynchronously on the
 * io scheduler and records its outcome in a failure flag that the next attempt reads.
 */
package com.brivitro.android.cim_notifications;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.CimService;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

@CimBackendScope
public class FcmManager {
    private static final String TAG = "FcmManager";
	
	private final Context context;
	private final Settings settings;
	private final CimTrackerEventClient cimTrackerEventClient;
	private final CimService cimService;
	private final AppSettings appSettings;
	
	public FcmManager(Context context, Settings settings,
			CimTrackerEventClient client, CimService cimService, AppSettings appSettings) {
		this.context = context;
		this.settings = settings;
		this.cimTrackerEventClient = client;
		this.cimService = cimService;
		this.appSettings = appSettings;
	}
	
	/**
	 * Writes FCM token to local storage and triggers upload to backend server
	 * @param registrationId FCM registration id
	 */
	public void storeFCMToken(String registrationId) {
		long versionCode = settings.getLong("de.marktjagd.android.Settings.VERSION_CODE");
		Timber.d("FcmManager: Saving FCM token on app version " + versionCode);
		// This must run before the token is saved. The send compares against the previously stored
		// token, so a changed token is posted, while a repeat of the stored one is posted only
		// after an earlier failure.
		sendFCMToken(registrationId, false);

		settings.setString("GCM_REGISTRATION_ID", registrationId);
		// The version code is read as a long but stored as an int.
		settings.setInt("GCM_APP_VERSION", (int) versionCode);
		
		cimTrackerEventClient.trackSystemEvent("APN_REGISTER", "SUCCESS", null);
	}

	/**
	 * Resend FCM token to backend server.
	 */
	public void resendFCMToken() {
		sendFCMToken(getStoredFCMToken(), true);
	}
	
	/**
	 * This will send the FCM token to the server if it hasn't been send successfully earlier.
	 */
	public void sendFCMToken() {
		sendFCMToken(getStoredFCMToken(), false);
	}
	
	@SuppressLint("CheckResult")
	private void sendFCMToken(String registrationId, boolean force) {
		if (TextUtils.isEmpty(registrationId)) {
			RegistrationIntentService.enqueue(context);
			return;
		}
		
		boolean lastRegistrationFailed = settings.getBoolean("LAST_GCM_REGISTRATION_FAILED");

		// With a stored token "A", passing "A" sends nothing unless the failure flag is set or
		// force is true, while passing "B" always sends.
		if (!registrationId.equals(getStoredFCMToken())
				|| lastRegistrationFailed
				|| force) {
			// Runs before the request is built and subscribed.
			appSettings.setDefaultCookiesForCurrentHost();
			// The subscription is not kept and its callbacks only update the failure flag, so a
			// failed post is retried on the next non-forced send.
			cimService.postSaveToken(registrationId)
			.subscribeOn(Schedulers.io())
			.subscribe(
					() -> settings.setBoolean("LAST_GCM_REGISTRATION_FAILED", false),
					error -> {
						Utils.logThrowable(error, "Failed to save FCM token to server");
						settings.setBoolean("LAST_GCM_REGISTRATION_FAILED", true);
					});
		}
	}
	
	private String getStoredFCMToken() {
		return settings.getString("GCM_REGISTRATION_ID");
	}
	
	public static String getLibraryVersion() {
		return "9.8.0-9756-20190301140711";
	}
}
