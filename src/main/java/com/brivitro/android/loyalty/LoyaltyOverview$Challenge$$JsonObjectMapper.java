/*
 * Maps one weekly company challenge between JSON and LoyaltyOverview.Challenge. It covers a week
 * number, a completion flag, a company name and a company logo, which is read and written through
 * the Image mapper. parse steps through the object's keys and fills fields via parseField, and
 * serialize writes the same keys back.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.brivitro.android.entity.Image;

import java.io.IOException;

public final class LoyaltyOverview$Challenge$$JsonObjectMapper extends JsonMapper<LoyaltyOverview.Challenge> {
  private static final JsonMapper<Image> COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);

  public LoyaltyOverview.Challenge parse(JsonParser jsonParser) throws IOException {
    LoyaltyOverview.Challenge instance = new LoyaltyOverview.Challenge();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null, is skipped and gives null, which the overview
    // mapper adds to its challenges list as is.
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

  public void parseField(LoyaltyOverview.Challenge instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company_logo".equals(fieldName)) {
      // The Image mapper returns null for a JSON null logo, so companyLogo may be null after
      // parsing.
      instance.companyLogo = COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("company_name".equals(fieldName)) {
      instance.companyName = jsonParser.getValueAsString(null);
    }
    else if ("completed".equals(fieldName)) {
      // completed is a primitive boolean, so a missing key leaves it false.
      instance.completed = jsonParser.getValueAsBoolean();
    }
    else if ("week".equals(fieldName)) {
      // A missing key or JSON null leaves week at 0 because it is a primitive int.
      instance.week = jsonParser.getValueAsInt();
    }
  }

  public void serialize(LoyaltyOverview.Challenge object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.companyLogo != null) {
      jsonGenerator.writeFieldName("company_logo");
      COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER.serialize(object.companyLogo, jsonGenerator, true);
    }

    if (object.companyName != null) {
      jsonGenerator.writeStringField("company_name", object.companyName);
    }

      // completed and week are written even when false or 0, while a null company name or logo is
      // left out.
      jsonGenerator.writeBooleanField("completed", object.completed);

      jsonGenerator.writeNumberField("week", object.week);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
