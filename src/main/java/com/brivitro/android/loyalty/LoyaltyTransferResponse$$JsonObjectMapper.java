/*
 * Converts LoyaltyTransferResponse to and from a JSON object with the keys "error_message",
 * "wrong_field" and "transferable_coins". The parse step mirrors the request mapper: it returns
 * null for non-objects and ignores unknown keys.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoyaltyTransferResponse$$JsonObjectMapper extends JsonMapper<LoyaltyTransferResponse> {

  @Override
  public LoyaltyTransferResponse parse(JsonParser jsonParser) throws IOException {
    LoyaltyTransferResponse instance = new LoyaltyTransferResponse();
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
  public void parseField(LoyaltyTransferResponse instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // Keys missing from the reply keep their defaults; for example,
    // {"wrong_field":"amount","transferable_coins":120} yields invalidField "amount", a null
    // errorMessage and 120 points.
    if ("error_message".equals(fieldName)) {
      instance.errorMessage = jsonParser.getValueAsString(null);
    } else if ("wrong_field".equals(fieldName)) {
      instance.invalidField = jsonParser.getValueAsString(null);
    } else if ("transferable_coins".equals(fieldName)) {
      // If "transferable_coins" is absent, the value stays 0 and becomes the presenter's new
      // limit.
      instance.transferablePoints = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LoyaltyTransferResponse instance, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.errorMessage != null) {
      jsonGenerator.writeStringField("error_message", instance.errorMessage);
    }
    if (instance.invalidField != null) {
      jsonGenerator.writeStringField("wrong_field", instance.invalidField);
    }
    // The points are always written, while null strings are left out.
    jsonGenerator.writeNumberField("transferable_coins", instance.transferablePoints);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
