/*
 * Converts the points_awarded object, a message string and an optional integer points value,
 * between JSON and LoyaltyActionResult.PointsAwarded, using the same field-by-field parse loop as
 * the other loyalty mappers and writing only non-null fields.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoyaltyActionResult$PointsAwarded$$JsonObjectMapper extends JsonMapper<LoyaltyActionResult.PointsAwarded> {
	@Override
	public LoyaltyActionResult.PointsAwarded parse(JsonParser jsonParser) throws IOException {
		LoyaltyActionResult.PointsAwarded instance = new LoyaltyActionResult.PointsAwarded();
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
	public void parseField(LoyaltyActionResult.PointsAwarded instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("message".equals(fieldName)) {
			// getValueAsString(null) returns null for JSON null or for an object or array value
			// instead of text.
			instance.message = jsonParser.getValueAsString(null);
		} else if ("points".equals(fieldName)) {
			// The null check keeps JSON null as a null Integer; any other token goes through
			// getValueAsInt, which returns 0 when the value cannot be read as a number, so
			// "points": "abc" becomes 0 while "12" becomes 12.
			instance.points = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
		}
	}

	@Override
	public void serialize(LoyaltyActionResult.PointsAwarded object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.message != null) {
			jsonGenerator.writeStringField("message", object.message);
		}
		if (object.points != null) {
			// A null points value is left out entirely rather than written as JSON null.
			jsonGenerator.writeNumberField("points", object.points.intValue());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
