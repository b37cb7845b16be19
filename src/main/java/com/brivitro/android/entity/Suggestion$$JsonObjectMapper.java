/*
 * Reads and writes a Suggestion as a JSON object whose only known field is "title". parse walks
 * the object's fields and hands each one to parseField, which ignores every name except "title".
 * serialize writes the title only when it is set.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Suggestion$$JsonObjectMapper extends JsonMapper<Suggestion> {
  @Override
  public Suggestion parse(JsonParser jsonParser) throws IOException {
    Suggestion object = new Suggestion();
    // A parser that has not started yet is moved to its first token; any value that is not an
    // object is skipped and null is returned.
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
      parseField(object, fieldName, jsonParser);
      // Skips the nested objects or arrays of fields that parseField ignored, so the next token
      // read is the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Suggestion object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      // A JSON null, or an object or array value, yields null here.
      object.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Suggestion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
    }

    // A null title is left out of the output rather than written as a JSON null.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
    }
  }
}
