/*
 * Reads and writes one achievement section as JSON: a title, a description, one section-level
 * LoyaltyAchievement and a list of further LoyaltyAchievement entries. parse loops over the
 * object's keys and passes each to parseField. Both the single section achievement and every list
 * element go through one shared LoyaltyAchievement mapper, which serialize also uses to write each
 * of them as its own object.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class LoyaltyOverview$AchievementSection$$JsonObjectMapper extends JsonMapper<LoyaltyOverview.AchievementSection> {
  private static final JsonMapper<LoyaltyAchievement> COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYACHIEVEMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoyaltyAchievement.class);

  public LoyaltyOverview.AchievementSection parse(JsonParser jsonParser) throws IOException {
    LoyaltyOverview.AchievementSection instance = new LoyaltyOverview.AchievementSection();
    // Same entry rule as the other mappers: advance if nothing has been read yet, then skip and
    // return null for any non-object value.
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

  public void parseField(LoyaltyOverview.AchievementSection instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("achievements".equals(fieldName)) {
      // A non-array value such as null sets achievements to null; array elements that are not
      // objects come back from the nested parse as null and are added as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LoyaltyAchievement> collection0 = new ArrayList<LoyaltyAchievement>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LoyaltyAchievement item;
          item = COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYACHIEVEMENT__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item);
        }
        instance.achievements = collection0;
      }
      else {
        instance.achievements = null;
      }
    }
    else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    }
    else if ("section_achievement".equals(fieldName)) {
      // The nested parse returns null for a JSON null or any non-object value, so
      // sectionAchievement can be null after reading.
      instance.sectionAchievement = COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYACHIEVEMENT__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Null strings and a null section achievement are left out, and null entries in the achievements
   * list are skipped.
   */
  public void serialize(LoyaltyOverview.AchievementSection object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<LoyaltyAchievement> lslocalachievements = object.achievements;
    if (lslocalachievements != null) {
      jsonGenerator.writeFieldName("achievements");
      jsonGenerator.writeStartArray();

      for (LoyaltyAchievement element : lslocalachievements) {
        if (element != null) {
          COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYACHIEVEMENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }

    if (object.sectionAchievement != null) {
      // The key is written first; the nested mapper then opens and closes the value object itself
      // because it is passed true.
      jsonGenerator.writeFieldName("section_achievement");
      COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYACHIEVEMENT__JSONOBJECTMAPPER.serialize(object.sectionAchievement, jsonGenerator, true);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
