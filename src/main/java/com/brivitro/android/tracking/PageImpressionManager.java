/*
 * Keeps one page impression per activity and sends finished ones to a CimTrackerEventClient.
 * startPageImpression creates the impression with the activity's PageType and device metadata, and
 * updatePageImpression edits it. finishPageImpression stops it and, if eligible, sends it, and
 * replacePageImpression runs finish, start and update in sequence. A sticky impression is pinned:
 * start keeps it and finish returns it unsent until unstickPageImpression releases it.
 */
package com.brivitro.android.tracking;

import android.app.Activity;
import android.support.v4.util.ArrayMap;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.mirinix.cimTracker.PageImpression;
import com.mirinix.cimTracker.PageImpressionBuilder;
import com.brivitro.android.misc.DeviceMetadata;
import com.brivitro.android.misc.Preconditions;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PageImpressionManager {
    /**
     * Current impression per activity, keyed by the Activity instance; an entry lives from start
     * until a non-sticky finish removes it.
     */
    private final Map<Activity, PageImpression> mActivityPageImpressionMap = new ArrayMap<>();
    /**
     * Impressions that start and finish must leave alone. Because this is a TreeSet, membership is
     * decided by the elements' ordering (compareTo), not by equals.
     */
    private final Set<PageImpression> mStickyPageImpressions = new TreeSet<>();
    private final CimTrackerEventClient cimTrackerEventClient;
    private final DeviceMetadata deviceMetadata;

    public PageImpressionManager(CimTrackerEventClient cimTrackerEventClient, DeviceMetadata deviceMetadata) {
        this.cimTrackerEventClient = cimTrackerEventClient;
        this.deviceMetadata = deviceMetadata;
    }

    public void startPageImpression(Activity activity) {
        Preconditions.checkNotNull(activity);
        final PageImpression pageImpression = mActivityPageImpressionMap.get(activity);
        if (pageImpression != null && mStickyPageImpressions.contains(pageImpression)) {
            // ignore activity transitions for a sticky page impression
            return;
        }
        // An earlier non-sticky impression for this activity is overwritten here without being
        // stopped or sent. getPageTypeForActivity throws UnsupportedOperationException for an
        // activity class missing from PageType's table.
        PageImpression newPageImpression = (PageImpression) new PageImpressionBuilder()
                .setPageType(PageType.getPageTypeForActivity(activity))
                .setAdditional2(deviceMetadata.getPITrackingMetadata())
                .build();
        mActivityPageImpressionMap.put(activity, newPageImpression);
    }

    public void updatePageImpression(Activity activity, String pageType, String referer, String term) {
        Preconditions.checkNotNull(activity);
        final PageImpression pageImpression = mActivityPageImpressionMap.get(activity);
        // With no started impression nothing changes, and each null argument leaves its field as
        // it was.
        if (pageImpression != null) {
            if (pageType != null) pageImpression.setPageType(pageType);
            if (referer != null) pageImpression.setContext(referer);
            if (term != null) pageImpression.setTerm(term);
        }
    }

    public void replacePageImpression(Activity activity, String pageType, String referer, String term) {
        Preconditions.checkNotNull(activity);
        PageImpression finishedPageImpression = finishPageImpression(activity);
        startPageImpression(activity);
        // If start kept a sticky impression, the update below changes that one. Example: finishing
        // an EXTERNAL impression and passing a null pageType makes the new impression EXTERNAL
        // instead of the activity's mapped type.
        if (pageType == null && finishedPageImpression != null && finishedPageImpression.getPageType().equals(PageType.EXTERNAL)) {
            pageType = PageType.EXTERNAL;
        }
        updatePageImpression(activity, pageType, referer, term);
    }

    public void stickPageImpression(Activity activity) {
        Preconditions.checkNotNull(activity);
        final PageImpression pageImpression = mActivityPageImpressionMap.get(activity);
        // Sticking needs an impression in the map, so an activity never started, or already
        // finished, gets a RuntimeException.
        if (pageImpression == null) {
            throw new RuntimeException("Can't stick a page impression before starting it!");
        }
        mStickyPageImpressions.add(pageImpression);
    }

    public void unstickPageImpression(Activity activity) {
        Preconditions.checkNotNull(activity);
        final PageImpression pageImpression = mActivityPageImpressionMap.get(activity);
        if (pageImpression == null) {
            return;
        }
        mStickyPageImpressions.remove(pageImpression);
    }

    public PageImpression finishPageImpression(Activity activity) {
        Preconditions.checkNotNull(activity);
        // The impression is removed first and put back only when sticky, so a sticky impression
        // stays mapped and is returned unsent.
        final PageImpression pageImpression = mActivityPageImpressionMap.remove(activity);
        if (pageImpression != null && mStickyPageImpressions.contains(pageImpression)) {
            mActivityPageImpressionMap.put(activity, pageImpression);
            // sticky impressions are kept and not tracked yet
            return pageImpression;
        }
        // VOID impressions are dropped without stopping or sending; others are stopped, then sent
        // only when isValid holds. Either way the removed impression is returned, or null when
        // none was started.
        if (pageImpression != null && !pageImpression.getPageType().equals(PageType.VOID)) {
            pageImpression.stopImpression();
            if (pageImpression.isValid()) {
                cimTrackerEventClient.trackUserEvent(pageImpression);
            }
        }
        return pageImpression;
    }
}
