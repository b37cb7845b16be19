/*
 * Maps an object with three members, rating, user_rating and price, all of one nested type that a
 * single shared mapper reads and writes. The JSON keys map to the fields rating, userRating and
 * price. parse accepts them in any order; serialize writes only the ones that are set, always in
 * that fixed order.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductSummary$Entity$Product$WineTrafficLights$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.WineTrafficLights> {
  /**
   * Shared by all three members, both when parsing and when writing.
   */
  private static final JsonMapper<ProductSummary.Entity.Product.WineTrafficLights.WineTrafficLight> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_WINETRAFFICLIGHTS_WINETRAFFICLIGHT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.WineTrafficLights.WineTrafficLight.class);

  @Override
  public ProductSummary.Entity.Product.WineTrafficLights parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.WineTrafficLights instance = new ProductSummary.Entity.Product.WineTrafficLights();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null for the whole object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever an unmatched key held, such as a nested object, before reading the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity.Product.WineTrafficLights instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rating".equals(fieldName)) {
      instance.rating = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_WINETRAFFICLIGHTS_WINETRAFFICLIGHT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("user_rating".equals(fieldName)) {
      // Only the snake-case key is recognised; a key spelled userRating would be skipped.
      instance.userRating = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_WINETRAFFICLIGHTS_WINETRAFFICLIGHT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("price".equals(fieldName)) {
      instance.price = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_WINETRAFFICLIGHTS_WINETRAFFICLIGHT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.WineTrafficLights object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A member that was absent or parsed as null is left out rather than written as null.
    if (object.rating != null) {
      jsonGenerator.writeFieldName("rating");
      // Passing true makes the nested mapper write its own braces, since only the field name has
      // been written here.
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_WINETRAFFICLIGHTS_WINETRAFFICLIGHT__JSONOBJECTMAPPER.serialize(object.rating, jsonGenerator, true);
    }
    if (object.userRating != null) {
      jsonGenerator.writeFieldName("user_rating");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_WINETRAFFICLIGHTS_WINETRAFFICLIGHT__JSONOBJECTMAPPER.serialize(object.userRating, jsonGenerator, true);
    }
    if (object.price != null) {
      jsonGenerator.writeFieldName("price");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_WINETRAFFICLIGHTS_WINETRAFFICLIGHT__JSONOBJECTMAPPER.serialize(object.price, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
