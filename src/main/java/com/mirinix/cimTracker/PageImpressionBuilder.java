/*
 * Builds PageImpressions by letting super.build() fill the instance that newTrack returns and then
 * adding the page type.
 */
package com.mirinix.cimTracker;

/**
 * Builds a {@link PageImpression}.
 */
public class PageImpressionBuilder extends TrackBuilder {

    private String pageType;

    public PageImpressionBuilder setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    @Override
    protected Track newTrack() {
        return new PageImpression();
    }

    @Override
    public PageImpression build() {
        // The cast holds because newTrack is overridden to return a PageImpression.
        PageImpression impression = (PageImpression) super.build();
        impression.setEventName(PageImpression.EVENT_NAME);
        // This runs after super.build, so it replaces any action given through setAction, even
        // with null when no page type was set.
        impression.setPageType(pageType);
        return impression;
    }
}
