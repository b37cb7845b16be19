/*
 * Converts Settings.Loyalty to and from a JSON object with four known keys. parse fills a new
 * Loyalty field by field, so absent keys keep that class's defaults, and returns null for a value
 * that is not an object. serialize always writes all four fields.
 */
package com.brivitro.android.entity.cim;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Settings$Loyalty$$JsonObjectMapper extends JsonMapper<Settings.Loyalty> {
  @Override
  public Settings.Loyalty parse(JsonParser jsonParser) throws IOException {
    Settings.Loyalty object = new Settings.Loyalty();
    if (jsonParser.getCurrentToken() == null) {
        jsonParser.nextToken();
    }
    // The null returned here is what the Settings mapper stores as its LOYALTY field.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        jsonParser.skipChildren();
        return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips nested values under unknown keys, so the loop continues at the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Settings.Loyalty object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("COIN_DELAY".equals(fieldName)) {
      // Numeric strings are converted, so "750" gives 750; null or a value that cannot be
      // converted gives 0, replacing the default of 500.
      object.COIN_DELAY = jsonParser.getValueAsInt();
    } else if ("ENABLED".equals(fieldName)) {
      object.ENABLED = jsonParser.getValueAsBoolean();
    } else if ("HAS_30".equals(fieldName)) {
      object.HAS_30 = jsonParser.getValueAsBoolean();
    } else if ("HAS_WEEKLY_APP_LAUNCH".equals(fieldName)) {
      object.HAS_WEEKLY_APP_LAUNCH = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(Settings.Loyalty object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
    }

    // Written even when it still holds the default of 500.
    jsonGenerator.writeNumberField("COIN_DELAY", object.COIN_DELAY);
    jsonGenerator.writeBooleanField("ENABLED", object.ENABLED);
    jsonGenerator.writeBooleanField("HAS_30", object.HAS_30);
    jsonGenerator.writeBooleanField("HAS_WEEKLY_APP_LAUNCH", object.HAS_WEEKLY_APP_LAUNCH);
    if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
    }
  }
}
