/*
 * Describes one loyalty action for JSON: a uuid plus a Data record holding the action id, an
 * optional context map and a timestamp taken when the action is built. The public constructors
 * pass the action id through checkNotNull and stamp the current time in a fixed format. The
 * package-private no-argument constructors are what the JSON mappers call before filling the
 * public fields. String constants name the action ids and the brochure source values used as
 * parameters.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brivitro.android.misc.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

@JsonObject
public class LoyaltyAction {
	// Achievement Start
	public static final String TIME_SPENT_IN_APP = "TIME_SPENT_IN_APP";
	public static final String APP_LAUNCH = "APP_LAUNCH";
	public static final String BROCHURE_CLICK = "BROCHURE_CLICK";
	public static final String STORE_FAVORITES_STATUS_CHANGED = "STORE_FAVORITES_STATUS_CHANGED";
	public static final String STORE_VISIT = "STORE_VISIT";
	public static final String BROCHURE_LEAVE = "BROCHURE_LEAVE";
	public static final String COMPANY_CHALLENGE = "COMPANY_CHALLENGE";
	public static final String COIN_CLICK = "COIN_CLICK";
	public static final String COIN_MISS = "COIN_MISS";
	// Achievement End

	@JsonObject
	static class Data {
		@JsonField(name = "action_id")
		public String actionId;

		@JsonField
		public Map<String, Object> context;

		@JsonField
		public String timestamp;

		/**
		 * Left empty for the mapper, which sets the fields after construction.
		 */
		Data() {
		}

		public Data(String actionId, Map<String, Object> context, String timestamp) {
			this.actionId = actionId;
			this.context = context;
			this.timestamp = timestamp;
		}
	}

	@JsonField
	public Data data;

	@JsonField
	public String uuid;

	LoyaltyAction() {
	}

	public LoyaltyAction(@Name String actionId, String uuid) {
		this(actionId, uuid, null);
	}

	/**
	 * The cast only changes the static type, so the caller's map object itself is stored; later
	 * changes to it show up in this action's JSON.
	 */
	@SuppressWarnings("unchecked")
	public LoyaltyAction(@Name String actionId, String uuid, Map<String, ?> context) {
		// The timestamp is taken at construction, not when the action is sent.
		data = new Data(Preconditions.checkNotNull(actionId), (Map<String, Object>) context, getTimestamp());
		this.uuid = uuid;
	}

	@Override
	public String toString() {
		// Example: APP_LAUNCH with context {source=search} gives "APP_LAUNCH source: search";
		// without context only the id is printed, and entries follow the map's iteration order.
		StringBuilder b = new StringBuilder();
		b.append(data.actionId);

		if (data.context != null) {
			for (Map.Entry<String, Object> entry : data.context.entrySet()) {
				b.append(' ').append(entry.getKey()).append(": ").append(entry.getValue());
			}
		}

		return b.toString();
	}

	private static String getTimestamp() {
		// The pattern gives local time with a numeric offset without a colon, such as +0100; a new
		// formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.GERMANY);
		return sdf.format(new Date());
	}

	/**
	 * SOURCE retention means the annotation is not kept in class files; it only marks action-id
	 * parameters in the source.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Name {
	}

	// Achievement Params Start
	public static final String LOYALTY_BROCHURE_SOURCE_NOTIFICATION = "notification";
	public static final String LOYALTY_BROCHURE_SOURCE_POPULAR_BROCHURES = "popularlist";
	public static final String LOYALTY_BROCHURE_SOURCE_NEW_BROCHURES = "newlist";
	public static final String LOYALTY_BROCHURE_SOURCE_FAVORITES = "favorites";
	public static final String LOYALTY_BROCHURE_SOURCE_SEARCH = "search";
	public static final String LOYALTY_BROCHURE_SOURCE_SEARCH_OFFERS = "searchlist";
	public static final String LOYALTY_BROCHURE_SOURCE_DISCOVER = "discover";
	public static final String LOYALTY_BROCHURE_SOURCE_STORE = "storepage";
	public static final String LOYALTY_BROCHURE_SOURCE_STORE_OFFERS = "storelist";
	public static final String LOYALTY_BROCHURE_SOURCE_COMPANY = "companypage";
	public static final String LOYALTY_BROCHURE_SOURCE_COMPANY_OFFERS = "companylist";
	// Achievement Params End
}
