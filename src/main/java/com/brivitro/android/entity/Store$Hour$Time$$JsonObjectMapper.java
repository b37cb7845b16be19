/*
 * Converts an opening interval between JSON and its object with the same streaming pattern. parse
 * checks that the value is an object and loops over its names, calling parseField for each.
 * serialize writes the two strings back.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one opening interval: from and to as the API writes them (HH:mm).
 */
public final class Store$Hour$Time$$JsonObjectMapper extends JsonMapper<Store.Hour.Time> {

  @Override
  public Store.Hour.Time parse(JsonParser jsonParser) throws IOException {
    Store.Hour.Time instance = new Store.Hour.Time();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping children keeps a nested value under an unknown name from derailing the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Store.Hour.Time instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("from".equals(fieldName)) {
      // The value is stored as given, with no check of its format; a JSON null or a non-scalar
      // gives null.
      instance.from = jsonParser.getValueAsString(null);
    } else if ("to".equals(fieldName)) {
      instance.to = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Store.Hour.Time object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so an interval with both fields null is written as {} when
    // writeStartAndEnd is true, and as nothing otherwise.
    if (object.getFrom() != null) {
      jsonGenerator.writeStringField("from", object.getFrom());
    }
    if (object.getTo() != null) {
      jsonGenerator.writeStringField("to", object.getTo());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
