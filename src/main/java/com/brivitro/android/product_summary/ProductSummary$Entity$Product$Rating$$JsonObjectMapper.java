/*
 * Maps a product's rating object, which has three numbers: rounded as a float, count, and
 * raw_average. parse uses the same field loop as the other mappers. serialize always writes all
 * three, so a field missing from the input comes back as whatever value a new instance holds.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductSummary$Entity$Product$Rating$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.Rating> {
  @Override
  public ProductSummary.Entity.Product.Rating parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.Rating instance = new ProductSummary.Entity.Product.Rating();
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
  public void parseField(ProductSummary.Entity.Product.Rating instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rounded".equals(fieldName)) {
      // The double is narrowed to float, so 4.25 stays exact but 4.1 keeps only float precision.
      // With Jackson's getValueAsDouble, a null or non-numeric value reads as 0.
      instance.rounded = (float) jsonParser.getValueAsDouble();
    } else if ("count".equals(fieldName)) {
      // A null or non-numeric count reads as 0.
      instance.count = jsonParser.getValueAsInt();
    } else if ("raw_average".equals(fieldName)) {
      instance.rawAverage = jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.Rating object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written whether or not the input carried the field; there is no presence check as there is
    // for object members.
    jsonGenerator.writeNumberField("rounded", object.rounded);
    jsonGenerator.writeNumberField("count", object.count);
    jsonGenerator.writeNumberField("raw_average", object.rawAverage);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
