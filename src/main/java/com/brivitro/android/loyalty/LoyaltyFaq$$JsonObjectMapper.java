/*
 * Reads and writes LoyaltyFaq objects as JSON through the LoganSquare mapper API, over Jackson's
 * streaming parser and generator. parse walks one JSON object field by field, handing each value
 * to parseField. parseField sets header and content from keys of the same name and ignores every
 * other key. serialize writes back only the non-null fields.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoyaltyFaq$$JsonObjectMapper extends JsonMapper<LoyaltyFaq> {

  @Override
  public LoyaltyFaq parse(JsonParser jsonParser) throws IOException {
    LoyaltyFaq instance = new LoyaltyFaq();
    // A parser that has not started has no current token, so it is advanced once before the object
    // check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object, such as an array or a JSON null, is skipped and null is
      // returned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested array or object value, including those of unknown keys, so the loop
      // resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoyaltyFaq instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // A number or boolean is turned into its text, while a null, object or array value yields
      // null.
      instance.content = jsonParser.getValueAsString(null);
    }
    else if ("header".equals(fieldName)) {
      instance.header = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LoyaltyFaq object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.header != null) {
      jsonGenerator.writeStringField("header", object.header);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
