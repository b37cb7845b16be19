/*
 * Converts LoyaltyTransferRequest to and from a JSON object with the keys "amount" and
 * "target_transfer_id".
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoyaltyTransferRequest$$JsonObjectMapper extends JsonMapper<LoyaltyTransferRequest> {

  @Override
  public LoyaltyTransferRequest parse(JsonParser jsonParser) throws IOException {
    LoyaltyTransferRequest instance = new LoyaltyTransferRequest();
    // Advances a parser that has not read any token yet, so both fresh and positioned parsers
    // work.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object is skipped whole and yields null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value, so unknown or structured fields do not break the
      // loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoyaltyTransferRequest instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // Jackson returns 0 for a value it cannot convert to int.
      instance.amount = jsonParser.getValueAsInt();
    } else if ("target_transfer_id".equals(fieldName)) {
      instance.targetId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LoyaltyTransferRequest instance, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The amount is always written (0 if never set), while a null target id is left out; for
    // ("ABC123def456", 50) the output is {"amount":50,"target_transfer_id":"ABC123def456"}.
    jsonGenerator.writeNumberField("amount", instance.amount);
    if (instance.targetId != null) {
      jsonGenerator.writeStringField("target_transfer_id", instance.targetId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
