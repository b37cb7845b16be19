/*
 * Receives FCM events. A new token triggers the registration service, and each data message is
 * sorted into an ignored tracking push, a loyalty flag, a visible notification or a silent deep
 * link. Dependencies are injected in onCreate before any callback runs. Visible notifications are
 * built from the payload keys title, teaser, url, term and the two image URLs, then handed to
 * LocalNotificationHelper. Each one gets a tap intent chosen from the url and a delete broadcast
 * carrying url and term.
 */
package com.brivitro.android.cim_notifications;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.firebase.messaging.RemoteMessage;
import com.brivitro.android.App;
import com.brivitro.android.activity.MainActivity;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.receiver.NotificationDeletedReceiver;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.uri_matching.SilentCallbackUriMatcherListenerFactory;
import com.brivitro.android.webview.ResultViewActivity;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
	@Inject
	Settings settings;

	@Inject
	@CimBackendScope
	NotificationsManager notificationsManager;

	@Inject
	CimTrackerEventClient cimTrackerEventClient;

	@Inject
	Mixpanel mixpanel;

	@Inject
	AppUriMatcher uriMatcher;

	@Inject
	SilentCallbackUriMatcherListenerFactory silentCallbackUriMatcherListenerFactory;

	@Inject
	LocalNotificationHelper localNotificationHelper;
	
	@Override
	public void onCreate() {
		// Injection comes before super.onCreate so the @Inject fields are set before the base
		// service can dispatch any message.
		App.injectService(this);
		super.onCreate();
	}

	@Override
	public void onNewToken(String token) {
		// The token argument is unused; the registration service is enqueued instead.
		RegistrationIntentService.enqueue(this);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		final Map<String, String> data = remoteMessage.getData();

		if (data == null) {
			return;
		}

		// Both spellings of the uninstall-tracking key are accepted, and such pushes do nothing. A
		// loyalty key with any value other than exactly "true" falls through to the notification
		// branch.
		if (data.get("af-uinstall-tracking") != null || data.get("af-uninstall-tracking") != null) {
			// uninstall-tracking push: ignored
		} else if (data.get("loyalty_check_achievements") != null && data.get("loyalty_check_achievements").equals("true")) {
			settings.setBoolean("LOYALTY_CHECK_FOR_NEW_ACHIEVEMENTS", true);
        } else {
            final String url = data.get("url");
            final String term = data.get("term");
            final String teaser = data.get("teaser");

            // Pushes without a term are dropped before the opt-out check, so they are never
            // tracked as blocked.
            if (TextUtils.isEmpty(term)) {
                return;
            }

            if (!settings.isAllowingNotifications()) {
                cimTrackerEventClient.trackSystemEvent("NOTIF_CLIENTBLOCK", null, "apn", data.get("term"), (String) null);
                mixpanel.trackSystemEvent("push.notification.block", "deeplink", url, "term", term);
                Timber.i("Ignoring received FCM notification : opted-out");
                return;
            }

            // Only a null teaser makes the push silent, so an empty teaser still produces a
            // visible notification.
            final boolean visibleNotification = teaser != null;

            if (visibleNotification) {
                sendNotification(data);
                notificationsManager.requestNotifications();
            } else if (url != null) {
                // Silent pushes with a url are routed through the URI matcher with a listener from
                // the factory, and unrecognised schemes are ignored.
                Uri uri = Uri.parse(url);
                if (uriMatcher.hasValidScheme(uri)) {
                    uriMatcher.parse(uri, silentCallbackUriMatcherListenerFactory.create(this, uri));
                }
            }
        }
	}

	/**
	 * Create and show a simple notification containing the received FCM message.
	 */
	private void sendNotification(Map<String, String> data) {
		Intent intent = getDestinationIntent(data);
		String title = data.get("title");
		String message = data.get("teaser");
		String largeIconUrl = data.get("large_icon_url");
		String bigPictureUrl = data.get("big_picture_url");
		String url = data.get("url");
		String term = data.get("term");

		// Builds the delete broadcast for NotificationDeletedReceiver, carrying the push's url and
		// term.
		Intent deleteIntent = new Intent(this, NotificationDeletedReceiver.class);
		deleteIntent.putExtra("com.brivitro.android.FromPushNotification", true);
		deleteIntent.putExtra("url", url);
		deleteIntent.putExtra("term", term);

		// The teaser is passed twice. The delete PendingIntent is created from whatever request
		// code the helper supplies, with no flags.
		localNotificationHelper.showLocalNotification(title, message, message, largeIconUrl,
				bigPictureUrl, intent, requestCode -> PendingIntent.getBroadcast(
						getApplicationContext(),
						requestCode,
						deleteIntent,
						0));
	}

	private Intent getDestinationIntent(Map<String, String> data) {
		final String url = data.get("url");
		Uri uri = url != null ? Uri.parse(url) : null;
		Intent intent;

		// A url with a scheme the matcher accepts opens MainActivity as a VIEW deep link in a new
		// task. Otherwise the url becomes the search URL for ResultViewActivity.
		if (uriMatcher.hasValidScheme(uri)) {
			intent = new Intent(getApplicationContext(), MainActivity.class);
			intent.setData(uri);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent = new Intent(this, ResultViewActivity.class);
			intent.setAction("com.brivitro.android.PRODUCTSUMMARY");
			intent.putExtra("com.brivitro.android.SearchUrl", url);
		}

		if (uri != null) {
            // getQueryParameter throws on opaque URIs, so the query is read only for hierarchical
            // ones.
            final String ogOpen = uri.isHierarchical() ? uri.getQueryParameter("ogOpen") : null;

            // ogOpen=external swaps in an OgOpenReceiver intent carrying the url as "data".
            // CimNotificationBuilder.setContentIntent sends intents to a class with that name
            // suffix as a broadcast.
            if (ogOpen != null && ogOpen.equals("external")) {
                // allow for external content links via marketing notifications
                intent = new Intent(this, OgOpenReceiver.class);
                intent.putExtra("data", url);
            }
        }

		// The tracking extras are added after the destination is chosen, so every destination,
		// including the OgOpenReceiver one, carries them.
		intent.putExtra("com.brivitro.android.TrackingType", "NOTIF_APN_CLICK");
		intent.putExtra("com.brivitro.android.TrackingUrl", data.get("url"));
		intent.putExtra("com.brivitro.android.TrackingAdd1", data.get("additional1"));
		intent.putExtra("com.brivitro.android.TrackingAdd2", data.get("additional2"));
		intent.putExtra("com.brivitro.android.TrackingTerm", data.get("term"));
		intent.putExtra("com.brivitro.android.FromPushNotification", true);
		
		return intent;
	}
}
