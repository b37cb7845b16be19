/*
 * Maps ProductSummary.Entity.Product.TestberichteDe to and from a JSON object with the keys label,
 * rating and link. parse feeds each key of the object to parseField and skips any nested value
 * afterwards. serialize writes the non-null members back, so a parsed object serializes under the
 * same keys it was read from, apart from unknown keys and null values.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductSummary$Entity$Product$TestberichteDe$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.TestberichteDe> {
  @Override
  public ProductSummary.Entity.Product.TestberichteDe parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.TestberichteDe instance = new ProductSummary.Entity.Product.TestberichteDe();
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
  public void parseField(ProductSummary.Entity.Product.TestberichteDe instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("rating".equals(fieldName)) {
      // rating is stored as text. getValueAsString converts a numeric value, so 4.5 in the input
      // becomes "4.5" and is written back as the string "4.5".
      instance.rating = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      // The JSON key link fills the member url, and serialize writes url back under link.
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.TestberichteDe object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    if (object.rating != null) {
      jsonGenerator.writeStringField("rating", object.rating);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("link", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
