/*
 * Reports content clicks twice: once through the static misc TrackingService, and once to
 * AppsFlyer as two events. The AppsFlyer events are a per-type "click_" event that carries the
 * content's performance as revenue, and a shared "click_sum" event without revenue.
 */
package com.brivitro.android.tracking;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;

import java.util.HashMap;
import java.util.Map;

public final class TrackingService {

    private final AppsFlyerLib appsFlyer;

    public TrackingService(AppsFlyerLib appsFlyer) {
        this.appsFlyer = appsFlyer;
    }

    public void trackClick(Activity context, Brochure content, CharSequence position, String soresCategory) {
        com.brivitro.android.misc.TrackingService.trackClick(context, content, position, soresCategory);
        // Brochure and product clicks pass their performance as the revenue value.
        trackAppsFlyerClick(context, "brochure", content.getId(), content.getCompany().id, content.getPerformance());
    }

    public void trackClick(Activity context, Product content, CharSequence position, String soresCategory) {
        com.brivitro.android.misc.TrackingService.trackClick(context, content, position, soresCategory);
        trackAppsFlyerClick(context, "product", content.getId(), content.getCompany().id, content.getPerformance());
    }

    public void trackClick(Activity context, Store store, CharSequence position, String storesCategory) {
        com.brivitro.android.misc.TrackingService.trackClick(context, store, position, storesCategory);
        // Store clicks pass null, so neither AppsFlyer event carries a revenue entry. The company
        // id comes from the store's company link.
        trackAppsFlyerClick(context, "store", store.getId(), store.getCompanyLink().getId(), null);
    }

    private void trackAppsFlyerClick(Context context, String contentType, long contentId, long companyId, Float revenue) {
        final Map<String, Object> params = new HashMap<>(2);
        params.put("af_content_type", contentType);
        params.put("af_content_id", contentId);
        params.put("company", companyId);

        // A copy is used so that params stays free of revenue for the click_sum event.
        final Map<String, Object> paramsWithRevenue = new HashMap<>(params);
        if (revenue != null)
            paramsWithRevenue.put("af_revenue", revenue);

        // Event name built from contentType, so each content type gets its own event,
        // tracked with the performance value as revenue.
        appsFlyer.trackEvent(context.getApplicationContext(), "click_" + contentType, paramsWithRevenue);
        // Total click events under one event name for all types, without revenue.
        appsFlyer.trackEvent(context.getApplicationContext(), "click_sum", params);
    }
}
