/*
 * Holds the outcome of a loyalty action: achievements, awarded points and the weekly company
 * challenge series filled from JSON, or a Throwable set through the second constructor.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class LoyaltyActionResult {
	@JsonField(name = "achievements")
	public List<LoyaltyAchievement> achievements;

	@JsonField(name = "points_awarded")
	public PointsAwarded pointsAwarded;

	@JsonField(name = "weekly_company_challenge")
	public Series weeklyCompanySeries;

	/**
	 * Final and not a JSON field, so only the Throwable constructor sets it; the no-argument
	 * constructor the mapper calls leaves it null.
	 */
	public final Throwable error;

	public LoyaltyActionResult() {
		error = null;
	}

	public LoyaltyActionResult(Throwable error) {
		this.error = error;
	}

	@JsonObject
	public static class PointsAwarded {
		@JsonField(name = "message")
		public String message;

		@JsonField(name = "points")
		public Integer points;
	}

	@JsonObject
	public static class Series {
		/**
		 * These defaults remain when the JSON omits a field: 30 coins, not completed, week 1.
		 */
		@JsonField
		public int coins = 30;

		@JsonField
		public boolean completed = false;

		@JsonField
		public int week = 1;

		Series() {
		}
	}
}
