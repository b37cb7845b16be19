/*
 * Converts a LoyaltyOverview to and from JSON using Jackson streaming tokens, following the
 * LoganSquare JsonMapper contract. parse walks one JSON object. For each key it passes the name to
 * parseField with the parser already on the value, and parseField fills the matching field. Nested
 * achievement sections, challenges and rewards are handed to the mappers for those types, which
 * are held in static fields. serialize writes the same keys back, leaving out null references but
 * always writing the primitive numbers, and unknown keys are ignored when reading.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class LoyaltyOverview$$JsonObjectMapper extends JsonMapper<LoyaltyOverview> {
  /**
   * Each nested mapper is looked up once when this class loads and is then shared by every parse
   * and serialize call.
   */
  private static final JsonMapper<LoyaltyOverview.AchievementSection> COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYOVERVIEW_ACHIEVEMENTSECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoyaltyOverview.AchievementSection.class);
  private static final JsonMapper<LoyaltyOverview.Challenge> COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYOVERVIEW_CHALLENGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoyaltyOverview.Challenge.class);
  private static final JsonMapper<LoyaltyOverview.Reward> COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYOVERVIEW_REWARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoyaltyOverview.Reward.class);

  public LoyaltyOverview parse(JsonParser jsonParser) throws IOException {
    LoyaltyOverview instance = new LoyaltyOverview();
    // A parser that has not read anything yet has a null current token, so it is advanced once;
    // this lets the method work both on a fresh parser and when a caller has already stepped onto
    // the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object (JSON null, a number, an array) is skipped whole and null is
    // returned, so a list entry such as 5 becomes a null element in the caller's list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass lands on a field name; the name is read, the parser is stepped onto its value, and
    // parseField consumes that value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on a START_OBJECT or START_ARRAY it did not read, for
      // example an unknown key whose value is an object, skipChildren jumps to its matching end;
      // on a scalar or an end token it does nothing, so the next nextToken reaches the next key or
      // END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Matches on the JSON key, not the Java field name: "coin_balance" fills points and
   * "transferable_coins" fills transferablePoints; keys not listed here leave the instance
   * unchanged.
   */
  public void parseField(LoyaltyOverview instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("achievements".equals(fieldName)) {
      // Any value other than an array, including JSON null, sets the list to null; an empty array
      // [] gives an empty list, so the two cases stay distinct.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LoyaltyOverview.AchievementSection> collection0 = new ArrayList<LoyaltyOverview.AchievementSection>();
        // Each element is parsed with the parser on its first token; the nested parse ends on that
        // element's END_OBJECT, so the next nextToken reaches the next element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LoyaltyOverview.AchievementSection item;
          item = COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYOVERVIEW_ACHIEVEMENTSECTION__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item);
        }
        instance.achievementSections = collection0;
      }
      else {
        instance.achievementSections = null;
      }
    }
    else if ("weekly_company_challenges".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LoyaltyOverview.Challenge> collection0 = new ArrayList<LoyaltyOverview.Challenge>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LoyaltyOverview.Challenge item;
          item = COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYOVERVIEW_CHALLENGE__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item);
        }
        instance.challenges = collection0;
      }
      else {
        instance.challenges = null;
      }
    }
    else if ("next_allowed_transfer_at".equals(fieldName)) {
      // The boxed Long keeps JSON null as Java null; any other token goes through getValueAsLong,
      // which falls back to 0 for a value it cannot convert.
      instance.nextAllowedTransfer = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
    else if ("coin_balance".equals(fieldName)) {
      // points is a primitive int, so a missing key leaves 0 and a JSON null reads as 0.
      instance.points = jsonParser.getValueAsInt();
    }
    else if ("rewards".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LoyaltyOverview.Reward> collection0 = new ArrayList<LoyaltyOverview.Reward>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LoyaltyOverview.Reward item;
          item = COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYOVERVIEW_REWARD__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item);
        }
        instance.rewards = collection0;
      }
      else {
        instance.rewards = null;
      }
    }
    else if ("server_epoch".equals(fieldName)) {
      instance.serverEpoch = jsonParser.getValueAsLong();
    }
    else if ("transfer_id".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or an object or array value, and the
      // text of any other scalar.
      instance.transferId = jsonParser.getValueAsString(null);
    }
    else if ("transferable_coins".equals(fieldName)) {
      instance.transferablePoints = jsonParser.getValueAsInt();
    }
  }

  /**
   * Passing false for writeStartAndEnd lets a caller write these keys into an object it has
   * already opened; the nested mappers are always called with true so each element gets its own
   * braces.
   */
  public void serialize(LoyaltyOverview object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<LoyaltyOverview.AchievementSection> lslocalachievementSections = object.achievementSections;
    if (lslocalachievementSections != null) {
      jsonGenerator.writeFieldName("achievements");
      jsonGenerator.writeStartArray();

      for (LoyaltyOverview.AchievementSection element : lslocalachievementSections) {
        // Null list elements are dropped, so a list [a, null, b] is written as a two-element array
        // and reads back shorter.
        if (element != null) {
          COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYOVERVIEW_ACHIEVEMENTSECTION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<LoyaltyOverview.Challenge> lslocalchallenges = object.challenges;
    if (lslocalchallenges != null) {
      jsonGenerator.writeFieldName("weekly_company_challenges");
      jsonGenerator.writeStartArray();

      for (LoyaltyOverview.Challenge element : lslocalchallenges) {
        if (element != null) {
          COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYOVERVIEW_CHALLENGE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // A null Long omits the key entirely, which parse reads back as a missing key, leaving the
    // field null.
    if (object.nextAllowedTransfer != null) {
      jsonGenerator.writeNumberField("next_allowed_transfer_at", object.nextAllowedTransfer);
    }

      // Primitive fields are written on every call, so an unset balance is written as 0 and reads
      // back as 0.
      jsonGenerator.writeNumberField("coin_balance", object.points);

    java.util.List<LoyaltyOverview.Reward> lslocalrewards = object.rewards;
    if (lslocalrewards != null) {
      jsonGenerator.writeFieldName("rewards");
      jsonGenerator.writeStartArray();

      for (LoyaltyOverview.Reward element : lslocalrewards) {
        if (element != null) {
          COM_BRIVITRO_ANDROID_LOYALTY_LOYALTYOVERVIEW_REWARD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

      jsonGenerator.writeNumberField("server_epoch", object.serverEpoch);

    if (object.transferId != null) {
      jsonGenerator.writeStringField("transfer_id", object.transferId);
    }

      jsonGenerator.writeNumberField("transferable_coins", object.transferablePoints);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
