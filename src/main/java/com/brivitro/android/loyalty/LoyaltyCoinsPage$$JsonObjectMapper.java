/*
 * Turns LoyaltyCoinsPage to and from JSON with Jackson's streaming parser and generator, and hands
 * each coin object to the Coin mapper. parse walks the object's fields and passes each one to
 * parseField, which fills the instance and ignores other names. serialize writes page, then coins
 * when present.
 */
package com.brivitro.android.loyalty;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes {"page": n, "coins": [...]}.
 */
public final class LoyaltyCoinsPage$$JsonObjectMapper extends JsonMapper<LoyaltyCoinsPage> {
  private static final JsonMapper<LoyaltyCoinsPage.Coin> COIN_MAPPER = LoganSquare.mapperFor(LoyaltyCoinsPage.Coin.class);

  @Override
  public LoyaltyCoinsPage parse(JsonParser jsonParser) throws IOException {
    LoyaltyCoinsPage instance = new LoyaltyCoinsPage();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or a JSON null, is skipped whole and yields
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A nested value that parseField did not read, such as an unknown field holding an object,
      // is skipped here so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoyaltyCoinsPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("page".equals(fieldName)) {
      // A value that cannot be read as a number gives 0.
      instance.page = jsonParser.getValueAsInt();
    } else if ("coins".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LoyaltyCoinsPage.Coin> collection = new ArrayList<LoyaltyCoinsPage.Coin>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LoyaltyCoinsPage.Coin value = COIN_MAPPER.parse(jsonParser);
          // Array elements that the Coin mapper returns as null, such as JSON nulls, are dropped.
          if (value != null) {
            collection.add(value);
          }
        }
        instance.coins = collection;
      } else {
        // A non-array value such as null replaces the default empty list with null.
        instance.coins = null;
      }
    }
  }

  @Override
  public void serialize(LoyaltyCoinsPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("page", object.page);
    List<LoyaltyCoinsPage.Coin> coins = object.coins;
    // A null list leaves coins out entirely, and null elements are left out of the array.
    if (coins != null) {
      jsonGenerator.writeFieldName("coins");
      jsonGenerator.writeStartArray();
      for (LoyaltyCoinsPage.Coin coin : coins) {
        if (coin != null) {
          COIN_MAPPER.serialize(coin, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
