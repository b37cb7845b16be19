/*
 * Builds a scrollable tab that lists the given challenges through LoyaltyChallengesAdapter inside
 * a NestedScrollView. The inner RecyclerView has its own nested scrolling turned off, so the outer
 * view scrolls the whole list. The list gets 24dp of padding at top and bottom. On screens wider
 * than 416dp, it is narrowed to 416dp and centered.
 */
package com.brivitro.android.loyalty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Only this code constructor exists, so the view cannot be inflated from XML, and the lint check
 * for that is silenced.
 */
@SuppressLint("ViewConstructor")
public class LoyaltyChallengesTab extends NestedScrollView {

    private static final int HORIZONTAL_MARGIN_DP = 24;
    private static final int MAX_WIDTH_DP = 416;

    public LoyaltyChallengesTab(Context context, List<LoyaltyOverview.Challenge> challenges) {
        super(context);

        // Converted from dp to pixels for the display density and used as top and bottom padding.
        int horizontalMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HORIZONTAL_MARGIN_DP,
                getResources().getDisplayMetrics());

        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_WIDTH_DP,
                getResources().getDisplayMetrics());

        RecyclerView listView = new RecyclerView(context);
        listView.setAdapter(new LoyaltyChallengesAdapter(challenges));
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Without this, the RecyclerView would scroll inside the NestedScrollView instead of the
        // outer view scrolling it.
        listView.setNestedScrollingEnabled(false);
        listView.setPadding(0, horizontalMarginPx, 0, horizontalMarginPx);
        addView(listView);

        // limit the list width and center it horizontally on wide screens
        if (screenWidth > maxWidth) {
            // The cast holds because NestedScrollView is a FrameLayout, so addView gave the child
            // FrameLayout.LayoutParams. Example: at density 2.0 on a 1080px screen, the list
            // becomes 832px wide and centered.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listView.getLayoutParams();
            lp.width = maxWidth;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            listView.setLayoutParams(lp);
        }
    }
}
