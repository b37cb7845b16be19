/*
 * Converts IndustryLink to and from JSON with Jackson streaming calls. parse reads one object and
 * passes each field to parseField, which sets href and id and ignores other keys. serialize writes
 * href only when it is non-null and always writes id. Input that is not an object is skipped and
 * yields null.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class IndustryLink$$JsonObjectMapper extends JsonMapper<IndustryLink> {

  @Override
  public IndustryLink parse(JsonParser jsonParser) throws IOException {
    IndustryLink instance = new IndustryLink();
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
      // Skips a nested object or array value so the loop lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(IndustryLink instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("href".equals(fieldName)) {
      instance.href = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(IndustryLink object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written, into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.href != null) {
      jsonGenerator.writeStringField("href", object.href);
    }
    jsonGenerator.writeNumberField("id", object.getId());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
