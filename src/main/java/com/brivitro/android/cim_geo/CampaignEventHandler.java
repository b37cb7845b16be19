/*
 * Reacts to geo-campaign callbacks. An action with a non-empty message is a notification: when
 * notifications are disallowed the block is reported to both trackers, otherwise a local
 * notification is scheduled through MessageDeliveryHelper. An action without a message but with a
 * URL is parsed and dispatched silently through the app URI matcher. Entering or leaving a
 * condition that has a store id schedules or cancels a store visit in the loyalty backend.
 */
package com.brivitro.android.cim_geo;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.ArrayMap;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.mirinix.geocampaignframework.GeoAction;
import com.mirinix.geocampaignframework.GeoActionHandler;
import com.mirinix.geocampaignframework.GeoCondition;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.uri_matching.SilentCallbackUriMatcherListenerFactory;

import java.util.Date;
import java.util.Map;

public final class CampaignEventHandler implements GeoActionHandler {
    private final Context context;
    private final Settings settings;
    private final CimTrackerEventClient cimTrackerEventClient;
    private final SilentCallbackUriMatcherListenerFactory silentCallbackUriMatcherListenerFactory;
    private final Mixpanel mixpanel;
    private final AppUriMatcher uriMatcher;
    private final LoyaltyBackend loyaltyBackend;

    public CampaignEventHandler(Context context, Settings settings, CimTrackerEventClient cimTrackerEventClient, SilentCallbackUriMatcherListenerFactory silentCallbackUriMatcherListenerFactory, Mixpanel mixpanel, AppUriMatcher uriMatcher, @CimBackendScope LoyaltyBackend loyaltyBackend) {
        // Keeps the application context, so the handler never holds on to an activity.
        this.context = context.getApplicationContext();
        this.settings = settings;
        this.cimTrackerEventClient = cimTrackerEventClient;
        this.silentCallbackUriMatcherListenerFactory = silentCallbackUriMatcherListenerFactory;
        this.mixpanel = mixpanel;
        this.uriMatcher = uriMatcher;
        this.loyaltyBackend = loyaltyBackend;
    }

    @Override
    public void handleGeoCampaignEvent(GeoAction action, GeoCondition condition) {
        Map data = new ArrayMap<>();
        // A null or empty message skips the notification path entirely; only then is the action
        // URL dispatched directly, otherwise the URL travels inside the notification intent.
        if (action.getMessage() != null && action.getMessage().length() > 0) {
            if (!settings.isAllowingNotifications()) {
                // Example: condition id "c7" and action id 42 give "condition_id:c7,action_id:42",
                // the same format MessageDeliveryHelper puts in TrackingAdd2.
                String measuringTag = String.format("condition_id:%s,action_id:%s", condition.getIdExtern(), action.getId());
                cimTrackerEventClient.trackSystemEvent("NOTIF_CLIENTBLOCK", null, "geopush", measuringTag, (Map) null);
                mixpanel.trackSystemEvent("geopush.notification.block", "deeplink", action.getActionUrl(), "term", action.getId());
            } else {
                data.put("action_id", action.getId());
                data.put("condition_id", condition.getIdExtern());
                // May be null; MessageDeliveryHelper then schedules for the current time.
                Date date = action.getPushDate();

                MessageDeliveryHelper.scheduleLocalNotification(context, action, condition, date);
            }
        } else if (action.getActionUrl() != null) {
            Uri uri = Uri.parse(action.getActionUrl());
            // URIs whose scheme the matcher rejects are ignored without any tracking.
            if (uriMatcher.hasValidScheme(uri)) {
                uriMatcher.parse(uri, silentCallbackUriMatcherListenerFactory.create(context, uri));
            }
        }
    }

    @Override
    public void handleGeoConditionEnter(final GeoCondition condition) {
        if (condition.getStoreId() == null) {
            return;
        }
        // Enter and exit pass the same store id and external id pair, so the cancel in
        // handleGeoConditionExit addresses what this call scheduled.
        loyaltyBackend.scheduleStoreVisit(condition.getStoreId(), condition.getIdExtern());
    }

    @Override
    public void handleGeoConditionExit(final GeoCondition condition) {
        if (condition.getStoreId() == null) {
            return;
        }
        loyaltyBackend.cancelScheduledStoreVisit(condition.getStoreId(), condition.getIdExtern());
    }
}
