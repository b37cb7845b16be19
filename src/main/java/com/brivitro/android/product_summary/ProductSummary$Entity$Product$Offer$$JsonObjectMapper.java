/*
 * Converts JSON objects to and from ProductSummary.Entity.Product.Offer with the Jackson streaming
 * parser and generator. parse walks the object's keys and hands each value to parseField, which
 * fills the matching member and ignores unknown keys; serialize writes the members back under the
 * same keys.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductSummary$Entity$Product$Offer$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.Offer> {
  @Override
  public ProductSummary.Entity.Product.Offer parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.Offer instance = new ProductSummary.Entity.Product.Offer();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each round starts on a field name. One more nextToken reaches the value, and skipChildren
    // then passes over any nested object or array so the next round lands on the following name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity.Product.Offer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // getValueAsLong parses a numeric string such as "1299" to 1299 and gives 0 for values it
      // cannot convert.
      instance.price = jsonParser.getValueAsLong();
    } else if ("shop_image".equals(fieldName)) {
      instance.shop_image = jsonParser.getValueAsString(null);
    } else if ("vendor".equals(fieldName)) {
      instance.vendor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.Offer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    jsonGenerator.writeNumberField("price", object.price);
    if (object.shop_image != null) {
      jsonGenerator.writeStringField("shop_image", object.shop_image);
    }
    if (object.vendor != null) {
      jsonGenerator.writeStringField("vendor", object.vendor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
