/*
 * Converts LoyaltyRewardOrder to and from JSON with the Jackson streaming API. parse walks one
 * object's fields and hands each value to parseField, which maps snake_case keys onto fields.
 * serialize writes the same keys back out. Unknown keys are ignored, null strings are omitted on
 * output, and reward_id is always written.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoyaltyRewardOrder$$JsonObjectMapper extends JsonMapper<LoyaltyRewardOrder> {

  @Override
  public LoyaltyRewardOrder parse(JsonParser jsonParser) throws IOException {
    LoyaltyRewardOrder instance = new LoyaltyRewardOrder();
    // A parser that has not yet been advanced has no current token, so one step moves it onto the
    // opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array, scalar or JSON null, is skipped and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value so parseField reads the value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of an object or array value that parseField left unread, so structured
      // values under unknown keys don't derail the loop. It does nothing on scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoyaltyRewardOrder instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or a structured value, and converts
      // numbers and booleans to text.
      instance.address = jsonParser.getValueAsString(null);
    }
    else if ("address_additional".equals(fieldName)) {
      instance.addressAdditional = jsonParser.getValueAsString(null);
    }
    else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    }
    else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    }
    else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    }
    else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    }
    else if ("reward_id".equals(fieldName)) {
      // Non-convertible values become 0, while numeric text converts. Example: "12" becomes 12,
      // and null becomes 0.
      instance.rewardId = jsonParser.getValueAsInt();
    }
    else if ("zip_code".equals(fieldName)) {
      instance.zipCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LoyaltyRewardOrder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.addressAdditional != null) {
      jsonGenerator.writeStringField("address_additional", object.addressAdditional);
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    // The int has no null state, so the key is always written; an order built without an id writes
    // 0.
    jsonGenerator.writeNumberField("reward_id", object.rewardId);
    if (object.zipCode != null) {
      jsonGenerator.writeStringField("zip_code", object.zipCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
