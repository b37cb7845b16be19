/*
 * Reads and writes LoyaltyRewardOrderError with Jackson's streaming API for LoganSquare, mapping
 * snake_case JSON keys onto the class's fields. parse() walks one JSON object key by key and hands
 * each value to parseField(). serialize() writes back only the fields that are non-null.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoyaltyRewardOrderError$$JsonObjectMapper extends JsonMapper<LoyaltyRewardOrderError> {

  @Override
  public LoyaltyRewardOrderError parse(JsonParser jsonParser) throws IOException {
    LoyaltyRewardOrderError instance = new LoyaltyRewardOrderError();
    // On a fresh parser nothing has been read yet, so the first token is fetched here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value before parseField() reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of an object or array value so the loop resumes at the next key; for scalar
      // values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoyaltyRewardOrderError instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through untouched. A JSON null, object or array value gives the null
    // default, while numbers and booleans come back as their text.
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("address_additional".equals(fieldName)) {
      instance.addressAdditional = jsonParser.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("zip_code".equals(fieldName)) {
      instance.zipCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LoyaltyRewardOrderError object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can place them inside
    // an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output restores
    // the same nulls.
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
    if (object.zipCode != null) {
      jsonGenerator.writeStringField("zip_code", object.zipCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
