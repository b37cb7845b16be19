/*
 * Maps a FoodTrafficLight model to and from a flat JSON object of eight string keys, using
 * Jackson's streaming API as a LoganSquare JsonMapper. The keys pair a _gram and a _color key for
 * each of the fat, df, sodium and sugar prefixes. parse loops over the keys and lets parseField
 * match each against its if-else chain. serialize emits the non-null fields in a fixed order under
 * the same keys.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class ProductSummary$Entity$Product$FoodTrafficLight$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.FoodTrafficLight> {

  @Override
  public ProductSummary.Entity.Product.FoodTrafficLight parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.FoodTrafficLight instance = new ProductSummary.Entity.Product.FoodTrafficLight();
    // Only a parser with no current token yet is advanced. One already on the opening brace, as a
    // caller may pass it, is not moved, or that brace would be passed over.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key and its value. The loop stops at this object's own END_OBJECT
    // because nested values are skipped whole below.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity.Product.FoodTrafficLight instance, String fieldName,
          JsonParser jsonParser) throws IOException {
    if ("fat_gram".equals(fieldName)) {
      instance.fat = jsonParser.getValueAsString(null);
    } else if ("fat_color".equals(fieldName)) {
      instance.fatColor = jsonParser.getValueAsString(null);
    } else if ("df_gram".equals(fieldName)) {
      // The "df_" keys fill the saturatedFat fields. serialize writes them back under the same
      // "df_" keys, so both places must change together.
      instance.saturatedFat = jsonParser.getValueAsString(null);
    } else if ("df_color".equals(fieldName)) {
      instance.saturatedFatColor = jsonParser.getValueAsString(null);
    } else if ("sodium_gram".equals(fieldName)) {
      instance.sodium = jsonParser.getValueAsString(null);
    } else if ("sodium_color".equals(fieldName)) {
      instance.sodiumColor = jsonParser.getValueAsString(null);
    } else if ("sugar_gram".equals(fieldName)) {
      instance.sugar = jsonParser.getValueAsString(null);
    } else if ("sugar_color".equals(fieldName)) {
      instance.sugarColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.FoodTrafficLight object,
          JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so {"fat_gram": null} parses to null and writes back as an object
    // without that key.
    if (object.fat != null) {
      jsonGenerator.writeStringField("fat_gram", object.fat);
    }
    if (object.fatColor != null) {
      jsonGenerator.writeStringField("fat_color", object.fatColor);
    }
    if (object.saturatedFat != null) {
      jsonGenerator.writeStringField("df_gram", object.saturatedFat);
    }
    if (object.saturatedFatColor != null) {
      jsonGenerator.writeStringField("df_color", object.saturatedFatColor);
    }
    if (object.sodium != null) {
      jsonGenerator.writeStringField("sodium_gram", object.sodium);
    }
    if (object.sodiumColor != null) {
      jsonGenerator.writeStringField("sodium_color", object.sodiumColor);
    }
    if (object.sugar != null) {
      jsonGenerator.writeStringField("sugar_gram", object.sugar);
    }
    if (object.sugarColor != null) {
      jsonGenerator.writeStringField("sugar_color", object.sugarColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
