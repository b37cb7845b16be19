/*
 * Converts LoyaltyAchievement objects to and from JSON through the Jackson streaming parser and
 * generator, under the LoganSquare JsonMapper contract. parse walks one JSON object and hands each
 * field's value to parseField. parseField maps the keys onto fields, reading "coins" into reward
 * and the snake_case keys into the camelCase fields. serialize writes the same keys back out.
 * Unknown keys are ignored on reading, and reference fields that are null are left out on writing.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class LoyaltyAchievement$$JsonObjectMapper extends JsonMapper<LoyaltyAchievement> {
  @Override
  public LoyaltyAchievement parse(JsonParser jsonParser) throws IOException {
    LoyaltyAchievement instance = new LoyaltyAchievement();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token of
    // the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and
    // yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField did not consume a nested object or array, as happens for an unknown key,
      // this skips to its end so the next loop step lands on the next field name. On a scalar or a
      // closing token it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoyaltyAchievement instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("hidden".equals(fieldName)) {
      instance.hidden = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("locked_image".equals(fieldName)) {
      // Only a JSON object is read as a map, and any other value, JSON null included, sets
      // lockedImage to null. Each key is taken as text, and a JSON null value is stored as a null
      // entry rather than being dropped.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jsonParser.getText();
          jsonParser.nextToken();if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(key1, null);
          } else {
            String value1 = jsonParser.getValueAsString(null);
            map1.put(key1, value1);
          }
        }
        instance.lockedImage = map1;
      } else {
        instance.lockedImage = null;
      }
    } else if ("progress".equals(fieldName)) {
      // getValueAsInt would turn a JSON null into 0, so null is checked first to keep the Integer
      // null and tell absent progress apart from zero.
      instance.progress = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("coins".equals(fieldName)) {
      // The JSON key "coins" fills the reward field, with the same null handling as progress.
      instance.reward = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("unlocked_at".equals(fieldName)) {
      // A JSON null keeps unlockedAt null, which LoyaltyAchievement.isUnlocked reports as locked.
      instance.unlockedAt = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("unlocked_image".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map2 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key2 = jsonParser.getText();
          jsonParser.nextToken();if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map2.put(key2, null);
          } else {
            String value2 = jsonParser.getValueAsString(null);
            map2.put(key2, value2);
          }
        }
        instance.unlockedImage = map2;
      } else {
        instance.unlockedImage = null;
      }
    }
  }

  @Override
  public void serialize(LoyaltyAchievement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller has already opened the enclosing object, and only
    // the fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    // hidden is a primitive, so it is written every time, false included.
    jsonGenerator.writeBooleanField("hidden", object.hidden);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.lockedImage != null) {
      jsonGenerator.writeFieldName("locked_image");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry1: object.lockedImage.entrySet()) {
        // Null map values are written as JSON null, matching how parseField reads them back into
        // null entries.
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          jsonGenerator.writeString((String) entry1.getValue());
        } else {
          jsonGenerator.writeNull();
          }
        }
      jsonGenerator.writeEndObject();
    }
    if (object.progress != null) {
      jsonGenerator.writeNumberField("progress", object.progress);
    }
    if (object.reward != null) {
      // reward goes out under the key "coins", the same key parseField reads it from.
      jsonGenerator.writeNumberField("coins", object.reward);
    }
    if (object.summary != null) {
      jsonGenerator.writeStringField("summary", object.summary);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.unlockedAt != null) {
      jsonGenerator.writeNumberField("unlocked_at", object.unlockedAt);
    }
    if (object.unlockedImage != null) {
      jsonGenerator.writeFieldName("unlocked_image");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry2: object.unlockedImage.entrySet()) {
        jsonGenerator.writeFieldName(entry2.getKey().toString());
        if (entry2.getValue() != null) {
          jsonGenerator.writeString((String) entry2.getValue());
        } else {
          jsonGenerator.writeNull();
          }
        }
      jsonGenerator.writeEndObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
