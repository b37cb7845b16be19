/*
 * Maps the fairtrade info object, which has no mapped fields here. parse checks that the value is
 * an object and consumes it, and serialize writes at most an empty object.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductSummary$Entity$Product$FairtradeInfo$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.FairtradeInfo> {
  @Override
  public ProductSummary.Entity.Product.FairtradeInfo parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.FairtradeInfo instance = new ProductSummary.Entity.Product.FairtradeInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object gives null. An object gives a new instance whatever it holds.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField knows no names, so each field's value is skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Ignores every field name, so input fields never reach the instance.
   */
  @Override
  public void parseField(ProductSummary.Entity.Product.FairtradeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.FairtradeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd false, nothing at all is written.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
