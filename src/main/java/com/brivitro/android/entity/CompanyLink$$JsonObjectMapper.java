/*
 * Reads and writes CompanyLink objects as JSON with LoganSquare's streaming API. parse walks one
 * JSON object and passes each field to parseField, which fills href, id or title, and serialize
 * writes those same three members back out.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CompanyLink$$JsonObjectMapper extends JsonMapper<CompanyLink> {

	@Override
	public CompanyLink parse(JsonParser jsonParser) throws IOException {
		CompanyLink instance = new CompanyLink();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value such as a JSON null is skipped and yields null.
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
	public void parseField(CompanyLink instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Only href, id and title are read. For any other key, parse skips the value.
		if ("href".equals(fieldName)) {
			instance.href = jsonParser.getValueAsString(null);
		} else if ("id".equals(fieldName)) {
			instance.id = jsonParser.getValueAsLong();
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		}
		
	}

	@Override
	public void serialize(CompanyLink object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		if (object.href != null) {
			jsonGenerator.writeStringField("href", object.href);
		}
		
		// id is always written, as 0 when never set, while href and title are left out when null.
		jsonGenerator.writeNumberField("id", object.getId());
		if (object.getTitle() != null) {
			jsonGenerator.writeStringField("title", object.getTitle());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
