/*
 * Shows loyalty achievement sections as a grid that is centred on screen by equal left and right
 * padding. The column count comes from a resource, the adapter decides for each position how many
 * columns an item spans, and focusAchievement scrolls to an achievement using the adapter's own
 * position lookup.
 */
package com.brivitro.android.loyalty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.brivitro.android.R;

import java.util.List;

@SuppressLint("ViewConstructor")
public class LoyaltyAchievementsTab extends RecyclerView {
	private final LoyaltyAchievementsAdapter adapter;

	public LoyaltyAchievementsTab(Context context, List<LoyaltyOverview.AchievementSection> sections, LoyaltyAchievementsAdapter.OnAchievementClickListener listener) {
		super(context);
		// Lets items draw into and scroll through the padding instead of being cut off at its
		// edge.
		setClipToPadding(false);

		final int columnCount = getResources().getInteger(R.integer.grid_achievements_column_count);
		final GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount);
		// The adapter receives the layout's span count so its span sizes match the grid; the
		// anonymous lookup reads this field, which is assigned here before the lookup is
		// installed.
		adapter = new LoyaltyAchievementsAdapter(sections, layoutManager.getSpanCount(), listener);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return adapter.getSpanSize(position);
			}
		});

		setLayoutManager(layoutManager);

		final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		final int dpItemSize = 164;
		final int dpItemSpacing = 16;
		// Example: with 2 columns the content is 2*164 + 2*16 = 360 dp, converted to pixels; half
		// of what remains of the screen width becomes each side's padding, which goes negative on
		// a screen narrower than the content.
		int contentSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, columnCount * dpItemSize + columnCount * dpItemSpacing, displayMetrics);
		int padding = (displayMetrics.widthPixels - contentSize) / 2;
		int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 78, displayMetrics);
		// The top gets no padding; only the bottom gets the fixed extra space.
		setPadding(padding, 0, padding, paddingBottom);

		setAdapter(adapter);
	}

	public void focusAchievement(LoyaltyAchievement achievement) {
		int position = adapter.getItemPosition(achievement);
		// Scrolling is animated; the position is whatever the adapter reports for this
		// achievement.
		smoothScrollToPosition(position);
	}
}
