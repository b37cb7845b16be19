/*
 * Builds a vertically scrolling grid of reward tiles whose column count follows the screen width,
 * and turns a tap on a tile into a launch of the reward order screen. The constructor sizes and
 * fills a RecyclerView once, and the adapter calls back into onRewardClick. That method first
 * notifies the stale-content listener and then starts the order activity with the reward and
 * whether the stored point balance covers its cost.
 */
package com.brivitro.android.loyalty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.List;

@SuppressLint("ViewConstructor")
public class LoyaltyRewardTab extends NestedScrollView {
	/**
	 * MAX_TILE_WIDTH is converted as dp below, the same as the other two constants.
	 */
	private static final int MIN_TILE_WIDTH_DP = 360;
	private static final int MAX_TILE_WIDTH = 416;
	private static final int HORIZONTAL_MARGIN_DP = 24;

	private final int availablePoints;
	private final LoyaltyOverviewActivity.OnMarkStaleContentListener markStaleContentListener;

	public LoyaltyRewardTab(Context context, int availablePoints,
	                        List<LoyaltyOverview.Reward> rewards,
	                        LoyaltyOverviewActivity.OnMarkStaleContentListener staleContentListener) {
		super(context);

		this.availablePoints = availablePoints;
		this.markStaleContentListener = staleContentListener;

		// Used only as top and bottom padding of the list, so tiles do not touch the scroll edges.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HORIZONTAL_MARGIN_DP, getResources().getDisplayMetrics());

		int scrollViewWidth = getResources().getDisplayMetrics().widthPixels;
		int minColumnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_TILE_WIDTH_DP, getResources().getDisplayMetrics());
		int maxColumnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_TILE_WIDTH, getResources().getDisplayMetrics());

		// Works on the full display width, not the view's measured width. For example, 2560 px at
		// density 2 gives a 720 px minimum column and 3 columns, while 1080 px at density 3 gives
		// 1 column; the max() keeps at least 1 column when the screen is narrower than one minimum
		// tile.
		int columns = Math.max(scrollViewWidth / minColumnWidth, 1);
		// In the 3-column example, 3 × 832 px = 2496 px, which is less than 2560 px, so the list
		// is narrowed and centred below instead of stretching tiles across the screen.
		int recyclerViewWidth = columns * maxColumnWidth;

		RecyclerView rewardList = new RecyclerView(context);
		rewardList.setAdapter(new LoyaltyRewardsAdapter(rewards, reward -> onRewardClick(reward)));
		rewardList.setLayoutManager(new GridLayoutManager(context, columns));
		// With nested scrolling off, the enclosing NestedScrollView does the scrolling for the
		// whole grid.
		rewardList.setNestedScrollingEnabled(false);
		rewardList.setPadding(0, padding, 0, padding);

		this.addView(rewardList);

		if (recyclerViewWidth < scrollViewWidth) {
			// The cast holds because addView gave the list the FrameLayout.LayoutParams of this
			// FrameLayout-based parent, so this must stay after addView.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rewardList.getLayoutParams();
			lp.width = recyclerViewWidth;
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			rewardList.setLayoutParams(lp);
		}
	}

	private void onRewardClick(LoyaltyOverview.Reward reward) {
		// Runs before the order screen starts, so the owner learns that its content may be
		// outdated.
		markStaleContentListener.markContentStale();

		// "available" is true when the balance covers the cost, e.g. cost 500 with 500 points
		// gives true and cost 501 gives false.
		getContext().startActivity(
				new Intent(getContext(), LoyaltyRewardOrderActivity.class)
						.putExtra("reward", reward)
						.putExtra("available", reward.cost <= availablePoints));
	}
}
