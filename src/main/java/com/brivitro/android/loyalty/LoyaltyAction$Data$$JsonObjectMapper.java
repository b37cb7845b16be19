/*
 * Converts LoyaltyAction.Data to and from JSON, mapping action_id and timestamp as strings and
 * context as an object of arbitrary values. The same parse loop as the other loyalty mappers
 * drives parseField. Context values go through LoganSquare's mapper for Object, while JSON nulls
 * are kept as null entries. serialize mirrors this, writing each context entry in turn and an
 * explicit null for null values.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class LoyaltyAction$Data$$JsonObjectMapper extends JsonMapper<LoyaltyAction.Data> {
	/**
	 * Used for every non-null context value in both directions, so nested values are handled by
	 * whatever LoganSquare provides for Object.
	 */
	private static final JsonMapper<Object> objectMapper = LoganSquare.mapperFor(Object.class);

	@Override
	public LoyaltyAction.Data parse(JsonParser jsonParser) throws IOException {
		LoyaltyAction.Data instance = new LoyaltyAction.Data();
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
	public void parseField(LoyaltyAction.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("action_id".equals(fieldName)) {
			instance.actionId = jsonParser.getValueAsString(null);
		} else if ("context".equals(fieldName)) {
			// A context that is not a JSON object, including null or an array, leaves context
			// null; an array is then passed over by the caller's skipChildren.
			if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
				HashMap<String, Object> map6916 = new HashMap<String, Object>();
				while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
					// Inside the loop the token before each value is a field name, so getText
					// gives the key.
					String key6916 = jsonParser.getText();
					jsonParser.nextToken();
					// Nulls are stored as explicit entries, so a key whose value is null is still
					// present in the parsed map.
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						map6916.put(key6916, null);
					} else {
						// Example: {"a": 1} produces key a mapped to whatever the Object mapper
						// returns for the number 1.
						Object value6916 = objectMapper.parse(jsonParser);
						map6916.put(key6916, value6916);
					}
				}
				instance.context = map6916;
			} else {
				instance.context = null;
			}
		} else if ("timestamp".equals(fieldName)) {
			// The timestamp stays the raw string; no date parsing happens here.
			instance.timestamp = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(LoyaltyAction.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.actionId != null) {
			jsonGenerator.writeStringField("action_id", object.actionId);
		}
		Map<String, Object> lslocalcontext = object.context;
		if (lslocalcontext != null) {
			jsonGenerator.writeFieldName("context");
			jsonGenerator.writeStartObject();
			// Entries are written in the map's iteration order, which for a HashMap built by parse
			// is not fixed.
			for (Map.Entry<String, Object> entry6916 : lslocalcontext.entrySet()) {
				jsonGenerator.writeFieldName(entry6916.getKey().toString());
				if (entry6916.getValue() != null) {
					Object value6916 = entry6916.getValue();
					// false tells the value mapper not to open an object of its own, since the
					// field name has already been written and the value must follow it directly.
					objectMapper.serialize(value6916, jsonGenerator, false);
				} else {
					jsonGenerator.writeNull();
				}
			}
			jsonGenerator.writeEndObject();
		}
		if (object.timestamp != null) {
			jsonGenerator.writeStringField("timestamp", object.timestamp);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
