/*
 * Reads and writes a store address as a flat JSON object of four strings. Parse walks the object's
 * fields and passes each to parseField, which matches the known names and ignores the rest.
 * Serialize writes back only the non-null fields. The JSON name zipcode maps to the zipCode field
 * in both directions.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps a store address: city, street, streetNumber, zipcode.
 */
public final class Store$Address$$JsonObjectMapper extends JsonMapper<Store.Address> {

  @Override
  public Store.Address parse(JsonParser jsonParser) throws IOException {
    Store.Address instance = new Store.Address();
    // A parser at stream start has no current token yet, so advance onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as null or an array, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps onto the value, so parseField reads the value and not the field name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread object or array value, such as an unknown nested field, so the loop
      // continues at the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Store.Address instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("city".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays, and returns a
      // number or boolean as its text.
      instance.city = jsonParser.getValueAsString(null);
    } else if ("street".equals(fieldName)) {
      instance.street = jsonParser.getValueAsString(null);
    } else if ("streetNumber".equals(fieldName)) {
      instance.streetNumber = jsonParser.getValueAsString(null);
    } else if ("zipcode".equals(fieldName)) {
      instance.zipCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Store.Address object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so {"city": null} parses and
    // serializes back as {}.
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.street != null) {
      jsonGenerator.writeStringField("street", object.street);
    }
    if (object.streetNumber != null) {
      jsonGenerator.writeStringField("streetNumber", object.streetNumber);
    }
    if (object.zipCode != null) {
      jsonGenerator.writeStringField("zipcode", object.zipCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
