/*
 * Reads and writes a LocationJson as a JSON object with two optional numeric fields, latitude and
 * longitude, using the Jackson streaming parser and generator. parse positions itself on the
 * opening brace and reads each field name. It then advances to that field's value and hands it to
 * parseField, skipping whatever nested structure remains. serialize writes only the non-null
 * coordinates and opens and closes the object only when asked to.
 */
package com.brivitro.android.webview;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WebAppHandler$LocationJson$$JsonObjectMapper extends JsonMapper<WebAppHandler.LocationJson> {
  @Override
  public WebAppHandler.LocationJson parse(JsonParser jsonParser) throws IOException {
    WebAppHandler.LocationJson instance = new WebAppHandler.LocationJson();
    // A fresh parser has no current token yet, so advancing once lets parse accept either a fresh
    // parser or one already on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as an array, yields null; skipChildren consumes an array or object so
    // the caller's stream stays aligned after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For scalars read by parseField this does nothing; for an unknown field holding an object
      // or array it jumps past that whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WebAppHandler.LocationJson instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("latitude".equals(fieldName)) {
      // A JSON null keeps the field null; otherwise getValueAsDouble coerces the value, so a
      // string such as "52.5" becomes 52.5.
      instance.latitude = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null;
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null;
    }
  }

  @Override
  public void serialize(WebAppHandler.LocationJson object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null coordinates are omitted rather than written as JSON null, so an empty LocationJson
    // serializes to {}.
    if (object.latitude != null) {
      jsonGenerator.writeNumberField("latitude", object.latitude);
    }

    if (object.longitude != null) {
      jsonGenerator.writeNumberField("longitude", object.longitude);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
