/*
 * Maps an EcoTopTenInfo model to and from a JSON object with Jackson's streaming API, as a
 * LoganSquare JsonMapper. parse reads keys until the closing brace and lets parseField copy the
 * one it knows. serialize writes that value back.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class ProductSummary$Entity$Product$EcoTopTenInfo$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.EcoTopTenInfo> {

  @Override
  public ProductSummary.Entity.Product.EcoTopTenInfo parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.EcoTopTenInfo instance = new ProductSummary.Entity.Product.EcoTopTenInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key name onto its value, because parseField reads the value as the current
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity.Product.EcoTopTenInfo instance, String fieldName,
          JsonParser jsonParser) throws IOException {
    // The JSON key is "detailUrl" while the field is url. serialize uses the same key, so renaming
    // it in one place alone would make a round trip drop the value.
    if ("detailUrl".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.EcoTopTenInfo object,
          JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null url is left out rather than written as JSON null, so parsing the output never sets
    // the field.
    if (object.url != null) {
      jsonGenerator.writeStringField("detailUrl", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
