package com.mirinix.cimTracker;

import android.os.SystemClock;

/**
 * A page impression: the page type is the track's action, the referring page its additional1.
 * Timed from creation to {@link #stopImpression()}; the seconds shown are appended to additional2.
 */
public class PageImpression extends Track implements Comparable<PageImpression> {

    public static final String EVENT_NAME = "PI";

    private static long sequence;

    private final long order;
    private final long startedAt = SystemClock.elapsedRealtime();
    private long stoppedAt;

    public PageImpression() {
        setEventName(EVENT_NAME);
        synchronized (PageImpression.class) {
            order = sequence++;
        }
    }

    public String getPageType() {
        return getAction();
    }

    public void setPageType(String pageType) {
        setAction(pageType);
    }

    public void setContext(String context) {
        setAdditional1(context);
    }

    /**
     * Ends the impression once; its duration is added to additional2 as "duration:&lt;s&gt;".
     */
    public void stopImpression() {
        if (stoppedAt != 0) {
            return;
        }
        stoppedAt = SystemClock.elapsedRealtime();
        String duration = "duration:" + ((stoppedAt - startedAt) / 1000);
        String additional2 = getAdditional2();
        setAdditional2(additional2 == null || additional2.isEmpty() ? duration : additional2 + "," + duration);
    }

    /**
     * A stopped impression of a known page type.
     */
    public boolean isValid() {
        return stoppedAt != 0 && getPageType() != null && !getPageType().isEmpty();
    }

    @Override
    public int compareTo(PageImpression other) {
        return Long.compare(order, other.order);
    }
}
