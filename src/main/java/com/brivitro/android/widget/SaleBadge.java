package com.brivitro.android.widget;

import android.content.res.Resources;

/**
 * A badge that shows a sale text on an offer tile. Implemented by views (DropBadgeView,
 * SleeveSaleBadge), so the view methods the offer adapters call are part of it.
 */
public interface SaleBadge {
    void setText(String text);

    CharSequence getText();

    void setVisibility(int visibility);

    Resources getResources();
}
