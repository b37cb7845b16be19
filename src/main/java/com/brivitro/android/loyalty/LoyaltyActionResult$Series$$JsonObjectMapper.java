/*
 * Maps the weekly company challenge object, with coins, completed and week, between JSON and
 * LoyaltyActionResult.Series. Unlike the other loyalty mappers it reads and writes primitives, so
 * fields missing from the JSON keep the defaults set in Series, and serialize always writes all
 * three fields.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoyaltyActionResult$Series$$JsonObjectMapper extends JsonMapper<LoyaltyActionResult.Series> {
	@Override
	public LoyaltyActionResult.Series parse(JsonParser jsonParser) throws IOException {
		LoyaltyActionResult.Series instance = new LoyaltyActionResult.Series();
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
	public void parseField(LoyaltyActionResult.Series instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("coins".equals(fieldName)) {
			// getValueAsInt turns JSON null or an unreadable value into 0, which replaces the
			// default of 30 rather than keeping it.
			instance.coins = jsonParser.getValueAsInt();
		} else if ("completed".equals(fieldName)) {
			// getValueAsBoolean gives false for null and for any value it cannot read as true.
			instance.completed = jsonParser.getValueAsBoolean();
		} else if ("week".equals(fieldName)) {
			instance.week = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(LoyaltyActionResult.Series object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// No null checks are needed because all three fields are primitives.
		jsonGenerator.writeNumberField("coins", object.coins);
		jsonGenerator.writeBooleanField("completed", object.completed);
		jsonGenerator.writeNumberField("week", object.week);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
