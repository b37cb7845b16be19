/*
 * Turns one coin to and from JSON the same way the page mapper does. parse checks for an object
 * and feeds each field to parseField. serialize writes the id and then each date that is set. Both
 * dates go through one Date type converter, which the class fetches from LoganSquare once and
 * keeps for every later call.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

/**
 * Reads and writes {"id": n, "expires_at": date, "refresh_at": date}; dates go through the Date
 * converter LoganSquareSetup registers.
 */
public final class LoyaltyCoinsPage$Coin$$JsonObjectMapper extends JsonMapper<LoyaltyCoinsPage.Coin> {
  /**
   * Shared by all instances and filled on first use, so it holds whatever LoganSquare returns for
   * Date when the first date field is read or written.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  @Override
  public LoyaltyCoinsPage.Coin parse(JsonParser jsonParser) throws IOException {
    LoyaltyCoinsPage.Coin instance = new LoyaltyCoinsPage.Coin();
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
  public void parseField(LoyaltyCoinsPage.Coin instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A missing id stays 0, and a value that cannot be read as a number also gives 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("expires_at".equals(fieldName)) {
      // The converter reads the current token as the date; a field that is absent leaves the date
      // null.
      instance.expiresAt = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("refresh_at".equals(fieldName)) {
      instance.refreshAt = getjava_util_Date_type_converter().parse(jsonParser);
    }
  }

  @Override
  public void serialize(LoyaltyCoinsPage.Coin object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The id is always written, even when it is 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.expiresAt != null) {
      // The true flag makes the converter write the field name before the value.
      getjava_util_Date_type_converter().serialize(object.expiresAt, "expires_at", true, jsonGenerator);
    }
    if (object.refreshAt != null) {
      getjava_util_Date_type_converter().serialize(object.refreshAt, "refresh_at", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }
}
