/*
 * Reads and writes LoyaltyAction objects as JSON through Jackson's streaming parser and generator
 * via LoganSquare. parse walks the fields of one object and hands each to parseField, which fills
 * uuid directly and delegates the nested data object to the LoyaltyAction.Data mapper. serialize
 * writes the same two fields and skips any that are null.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoyaltyAction$$JsonObjectMapper extends JsonMapper<LoyaltyAction> {
	private static final JsonMapper<LoyaltyAction.Data> dataMapper = LoganSquare.mapperFor(LoyaltyAction.Data.class);

	@Override
	public LoyaltyAction parse(JsonParser jsonParser) throws IOException {
		LoyaltyAction instance = new LoyaltyAction();
		// A fresh parser has no current token yet, so it is advanced once to reach the start of
		// the object.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// Any value other than an object, such as JSON null or an array, is skipped and yields
			// null instead of an instance.
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Moves past an object or array value that parseField did not consume, such as one
			// under an unknown name, so the loop lands on the next field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(LoyaltyAction instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("data".equals(fieldName)) {
			instance.data = dataMapper.parse(jsonParser);
		} else if ("uuid".equals(fieldName)) {
			instance.uuid = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(LoyaltyAction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// false lets a caller write these fields inside an object it has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.data != null) {
			jsonGenerator.writeFieldName("data");
			dataMapper.serialize(object.data, jsonGenerator, true);
		}
		if (object.uuid != null) {
			jsonGenerator.writeStringField("uuid", object.uuid);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
