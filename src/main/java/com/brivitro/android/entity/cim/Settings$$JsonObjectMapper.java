/*
 * Converts Settings to and from a JSON object. parse starts from a new Settings, so any key that
 * is absent keeps that class's field default, and parseField overwrites one field for each key it
 * recognises. The nested LOYALTY object is handled by the Loyalty mapper in both directions.
 * serialize writes the keys in alphabetical order; null strings, lists and LOYALTY are left out,
 * while every boolean is always written.
 */
package com.brivitro.android.entity.cim;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class Settings$$JsonObjectMapper extends JsonMapper<Settings> {
  /**
   * Looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<Settings.Loyalty> COM_BRIVITRO_ANDROID_ENTITY_CIM_SETTINGS_LOYALTY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Settings.Loyalty.class);

  @Override
  public Settings parse(JsonParser jsonParser) throws IOException {
    Settings object = new Settings();
    // A parser that has not started yet is moved to its first token; any value that is not an
    // object is skipped and null is returned instead of a Settings.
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
      // Skips any nested value under a key that parseField did not recognise, so the loop lands on
      // the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Settings object, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively; an unknown key changes nothing.
    if ("BLACKLIST_AMEND".equals(fieldName)) {
      // Any value that is not an array, including JSON null, sets the list to null and replaces
      // the empty-list default.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // A null, object or array entry is stored as a null element.
            String collection1Entry = jsonParser.getValueAsString(null);
            collection1.add(collection1Entry);
        }
        object.BLACKLIST_AMEND = collection1;
      } else {
        object.BLACKLIST_AMEND = null;
      }
    } else if ("CLICKOUT_COLOR".equals(fieldName)) {
      object.CLICKOUT_COLOR = jsonParser.getValueAsString(null);
    } else if ("HAS_AFFILIATESLIDER".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a non-zero integer or the string "true";
      // anything else, including null, gives false.
      object.HAS_AFFILIATESLIDER = jsonParser.getValueAsBoolean();
    } else if ("HAS_AFFILIATE_PRODUCTS".equals(fieldName)) {
      object.HAS_AFFILIATE_PRODUCTS = jsonParser.getValueAsBoolean();
    } else if ("HAS_ANDROID_TABBAR".equals(fieldName)) {
      object.HAS_ANDROID_TABBAR = jsonParser.getValueAsBoolean();
    } else if ("HAS_BROCHURES_TITLE_TILE".equals(fieldName)) {
      object.HAS_BROCHURES_TITLE_TILE = jsonParser.getValueAsBoolean();
    } else if ("HAS_BROCHUREVIEW_ITERATION".equals(fieldName)) {
      object.HAS_BROCHUREVIEW_ITERATION = jsonParser.getValueAsBoolean();
    } else if ("HAS_BROCHURE_HISTORY".equals(fieldName)) {
      object.HAS_BROCHURE_HISTORY = jsonParser.getValueAsBoolean();
    } else if ("HAS_COMPANY_BOOST".equals(fieldName)) {
      object.HAS_COMPANY_BOOST = jsonParser.getValueAsBoolean();
    } else if ("HAS_DFP_BANNERSLOTS".equals(fieldName)) {
      object.HAS_DFP_BANNERSLOTS = jsonParser.getValueAsBoolean();
    } else if ("HAS_NEW_TILES".equals(fieldName)) {
      object.HAS_NEW_TILES = jsonParser.getValueAsBoolean();
    } else if ("HAS_SEARCH_BAR".equals(fieldName)) {
      object.HAS_SEARCH_BAR = jsonParser.getValueAsBoolean();
    } else if ("HIDDEN_COMPANIES".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> collection1 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            Long collection1Entry = null;
            // JSON null entries stay null; any other entry that cannot be read as a number becomes
            // 0.
            if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                collection1Entry = jsonParser.getValueAsLong();
            }
            collection1.add(collection1Entry);
        }
        object.HIDDEN_COMPANIES = collection1;
      } else {
        object.HIDDEN_COMPANIES = null;
      }
    } else if ("LOYALTY".equals(fieldName)) {
      // The parser is on the value's first token here; a value that is not an object makes the
      // Loyalty mapper return null, so LOYALTY becomes null instead of its default instance.
      object.LOYALTY = COM_BRIVITRO_ANDROID_ENTITY_CIM_SETTINGS_LOYALTY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("NOTIFICATIONS_URL".equals(fieldName)) {
      object.NOTIFICATIONS_URL = jsonParser.getValueAsString(null);
    } else if ("PUSH_WORDINGS".equals(fieldName)) {
      object.PUSH_WORDINGS = jsonParser.getValueAsString(null);
    } else if ("SUBSCRIBED_TO_MANUAL_NOTIFICATIONS".equals(fieldName)) {
      // An explicit null or an unrecognised value here yields false, overriding the true default
      // in Settings.
      object.SUBSCRIBED_TO_MANUAL_NOTIFICATIONS = jsonParser.getValueAsBoolean();
    } else if ("SUBSCRIBED_TO_STORE_NOTIFICATIONS".equals(fieldName)) {
      object.SUBSCRIBED_TO_STORE_NOTIFICATIONS = jsonParser.getValueAsBoolean();
    } else if ("WHITELIST_AMEND".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            String collection1Entry = jsonParser.getValueAsString(null);
            collection1.add(collection1Entry);
        }
        object.WHITELIST_AMEND = collection1;
      } else {
        object.WHITELIST_AMEND = null;
      }
    }
  }

  @Override
  public void serialize(Settings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
    }

    if (object.BLACKLIST_AMEND != null) {
      jsonGenerator.writeFieldName("BLACKLIST_AMEND");
      jsonGenerator.writeStartArray();
      for (String element1 : object.BLACKLIST_AMEND) {
        // Null elements are dropped, so a list ["a", null] is written as ["a"] and reads back with
        // one entry.
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.CLICKOUT_COLOR != null) {
      jsonGenerator.writeStringField("CLICKOUT_COLOR", object.CLICKOUT_COLOR);
    }

    // Primitive booleans have no absent state, so they are written even when they hold their
    // defaults.
    jsonGenerator.writeBooleanField("HAS_AFFILIATESLIDER", object.HAS_AFFILIATESLIDER);
    jsonGenerator.writeBooleanField("HAS_AFFILIATE_PRODUCTS", object.HAS_AFFILIATE_PRODUCTS);
    jsonGenerator.writeBooleanField("HAS_ANDROID_TABBAR", object.HAS_ANDROID_TABBAR);
    jsonGenerator.writeBooleanField("HAS_BROCHURES_TITLE_TILE", object.HAS_BROCHURES_TITLE_TILE);
    jsonGenerator.writeBooleanField("HAS_BROCHUREVIEW_ITERATION", object.HAS_BROCHUREVIEW_ITERATION);
    jsonGenerator.writeBooleanField("HAS_BROCHURE_HISTORY", object.HAS_BROCHURE_HISTORY);
    jsonGenerator.writeBooleanField("HAS_COMPANY_BOOST", object.HAS_COMPANY_BOOST);
    jsonGenerator.writeBooleanField("HAS_DFP_BANNERSLOTS", object.HAS_DFP_BANNERSLOTS);
    jsonGenerator.writeBooleanField("HAS_NEW_TILES", object.HAS_NEW_TILES);
    jsonGenerator.writeBooleanField("HAS_SEARCH_BAR", object.HAS_SEARCH_BAR);
    if (object.HIDDEN_COMPANIES != null) {
      jsonGenerator.writeFieldName("HIDDEN_COMPANIES");
      jsonGenerator.writeStartArray();
      for (Long element1 : object.HIDDEN_COMPANIES) {
        if (element1 != null) {
          jsonGenerator.writeNumber(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.LOYALTY != null) {
      jsonGenerator.writeFieldName("LOYALTY");
      // Passing true makes the Loyalty mapper write its own braces after the field name.
      COM_BRIVITRO_ANDROID_ENTITY_CIM_SETTINGS_LOYALTY__JSONOBJECTMAPPER.serialize(object.LOYALTY, jsonGenerator, true);
    }

    if (object.NOTIFICATIONS_URL != null) {
      jsonGenerator.writeStringField("NOTIFICATIONS_URL", object.NOTIFICATIONS_URL);
    }

    if (object.PUSH_WORDINGS != null) {
      jsonGenerator.writeStringField("PUSH_WORDINGS", object.PUSH_WORDINGS);
    }

    // Written unconditionally, like the other booleans.
    jsonGenerator.writeBooleanField("SUBSCRIBED_TO_MANUAL_NOTIFICATIONS", object.SUBSCRIBED_TO_MANUAL_NOTIFICATIONS);
    jsonGenerator.writeBooleanField("SUBSCRIBED_TO_STORE_NOTIFICATIONS", object.SUBSCRIBED_TO_STORE_NOTIFICATIONS);
    if (object.WHITELIST_AMEND != null) {
      jsonGenerator.writeFieldName("WHITELIST_AMEND");
      jsonGenerator.writeStartArray();
      for (String element1 : object.WHITELIST_AMEND) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
    }
  }
}
