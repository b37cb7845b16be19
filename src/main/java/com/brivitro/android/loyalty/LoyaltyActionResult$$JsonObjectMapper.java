/*
 * Reads and writes the JSON result of a loyalty action: an achievements list, a points_awarded
 * object and a weekly_company_challenge object stored as weeklyCompanySeries. parse advances over
 * the object's fields, and parseField delegates each nested value to the mapper that LoganSquare
 * provides for its type. serialize writes only the non-null fields under the same names. The error
 * field has no JSON counterpart, so parsed results always keep error null.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LoyaltyActionResult$$JsonObjectMapper extends JsonMapper<LoyaltyActionResult> {
	/**
	 * The three mappers are looked up once, when this class is initialised, and shared by every
	 * parse and serialize call.
	 */
	private static final JsonMapper<LoyaltyAchievement> achievementMapper = LoganSquare.mapperFor(LoyaltyAchievement.class);
	private static final JsonMapper<LoyaltyActionResult.Series> seriesMapper = LoganSquare.mapperFor(LoyaltyActionResult.Series.class);
	private static final JsonMapper<LoyaltyActionResult.PointsAwarded> pointsAwardedMapper = LoganSquare.mapperFor(LoyaltyActionResult.PointsAwarded.class);

	@Override
	public LoyaltyActionResult parse(JsonParser jsonParser) throws IOException {
		LoyaltyActionResult instance = new LoyaltyActionResult();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(LoyaltyActionResult instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("achievements".equals(fieldName)) {
			// Anything other than an array, including JSON null, leaves achievements null rather
			// than empty.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<LoyaltyAchievement> collection6916 = new ArrayList<LoyaltyAchievement>();
				// Example: [] produces an empty list, unlike the null left by a missing or
				// non-array field.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					LoyaltyAchievement item6916 = achievementMapper.parse(jsonParser);
					collection6916.add(item6916);
				}
				instance.achievements = collection6916;
			} else {
				instance.achievements = null;
			}
		} else if ("points_awarded".equals(fieldName)) {
			instance.pointsAwarded = pointsAwardedMapper.parse(jsonParser);
		} else if ("weekly_company_challenge".equals(fieldName)) {
			// The JSON name differs from the field name; serialize writes weekly_company_challenge
			// again so the two directions match.
			instance.weeklyCompanySeries = seriesMapper.parse(jsonParser);
		}
	}

	@Override
	public void serialize(LoyaltyActionResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<LoyaltyAchievement> lslocalachievements = object.achievements;
		if (lslocalachievements != null) {
			jsonGenerator.writeFieldName("achievements");
			jsonGenerator.writeStartArray();
			for (LoyaltyAchievement item6916 : lslocalachievements) {
				// Null elements are dropped on write, so a list holding nulls comes out shorter in
				// the JSON.
				if (item6916 != null) {
					achievementMapper.serialize(item6916, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.pointsAwarded != null) {
			jsonGenerator.writeFieldName("points_awarded");
			// true makes the nested mapper open and close its own object right after the field
			// name.
			pointsAwardedMapper.serialize(object.pointsAwarded, jsonGenerator, true);
		}
		if (object.weeklyCompanySeries != null) {
			jsonGenerator.writeFieldName("weekly_company_challenge");
			seriesMapper.serialize(object.weeklyCompanySeries, jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
