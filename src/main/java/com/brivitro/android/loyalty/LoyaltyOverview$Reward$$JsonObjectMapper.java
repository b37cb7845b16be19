/*
 * Converts a reward entry to and from JSON. A reward has a numeric id and cost, several text
 * fields, an address flag and two image maps from string keys to string values. parse loops over
 * the keys and parseField handles each one. The two image objects are read key by key into fresh
 * HashMaps instead of through another mapper, and serialize writes them back as nested objects
 * next to the scalar keys.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;

public final class LoyaltyOverview$Reward$$JsonObjectMapper extends JsonMapper<LoyaltyOverview.Reward> {
  public LoyaltyOverview.Reward parse(JsonParser jsonParser) throws IOException {
    LoyaltyOverview.Reward instance = new LoyaltyOverview.Reward();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and gives null, which the overview
    // mapper adds to its rewards list as is.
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

  public void parseField(LoyaltyOverview.Reward instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("big_image".equals(fieldName)) {
      // The image value must be a JSON object; anything else, including null, leaves the map null.
      // For {"w":"a","h":null} the loop stores w to "a" and h to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        java.util.Map<String, String> mapValue0 = new HashMap<String, String>();
        // Each pass lands on a field name; getText returns that key, and the following nextToken
        // moves onto its value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key;
          String value0;
          key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null is stored as a null map value; other scalars are turned into text by
          // getValueAsString, so 320 becomes "320".
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            value0 = null;
          }
          else {
            value0 = jsonParser.getValueAsString(null);
          }

          // A key that appears twice keeps only its last value, because put replaces the earlier
          // entry.
          mapValue0.put(key, value0);
        }
        instance.bigImage = mapValue0;
      }
      else {
        instance.bigImage = null;
      }
    }
    else if ("cost".equals(fieldName)) {
      instance.cost = jsonParser.getValueAsInt();
    }
    else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("requires_address".equals(fieldName)) {
      // requiresAddress is a primitive boolean, so a missing key leaves it false.
      instance.requiresAddress = jsonParser.getValueAsBoolean();
    }
    else if ("small_image".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        java.util.Map<String, String> mapValue0 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key;
          String value0;
          key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            value0 = null;
          }
          else {
            value0 = jsonParser.getValueAsString(null);
          }

          mapValue0.put(key, value0);
        }
        instance.smallImage = mapValue0;
      }
      else {
        instance.smallImage = null;
      }
    }
    else if ("subtitle".equals(fieldName)) {
      instance.subtitle = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Null strings and null maps are left out, while cost, id and requires_address are written on
   * every call.
   */
  public void serialize(LoyaltyOverview.Reward object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.Map<String, String> lslocalbigImage = object.bigImage;
    if (lslocalbigImage != null) {
      jsonGenerator.writeFieldName("big_image");
      jsonGenerator.writeStartObject();
      // HashMap iteration order is not fixed, so map entries may be written in a different order
      // than they were read.
      for (java.util.Map.Entry<String, String> entry : lslocalbigImage.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // Null map values are written as JSON null, which parseField reads back as null entries.
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        }
        else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

      jsonGenerator.writeNumberField("cost", object.cost);

    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }

      jsonGenerator.writeNumberField("id", object.id);

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

      jsonGenerator.writeBooleanField("requires_address", object.requiresAddress);

    java.util.Map<String, String> lslocalsmallImage = object.smallImage;
    if (lslocalsmallImage != null) {
      jsonGenerator.writeFieldName("small_image");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, String> entry : lslocalsmallImage.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        }
        else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (object.subtitle != null) {
      jsonGenerator.writeStringField("subtitle", object.subtitle);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
