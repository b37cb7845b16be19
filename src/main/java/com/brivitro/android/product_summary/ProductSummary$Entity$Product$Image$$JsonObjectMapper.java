/*
 * Maps an Image model with two string fields to and from a JSON object, using Jackson's streaming
 * API as a LoganSquare JsonMapper. parse hands each key to parseField, and serialize writes the
 * non-null fields back under the same keys.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class ProductSummary$Entity$Product$Image$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.Image> {

  @Override
  public ProductSummary.Entity.Product.Image parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.Image instance = new ProductSummary.Entity.Product.Image();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends on this object's END_OBJECT and leaves the parser there, so the caller's next
    // nextToken moves past the object.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity.Product.Image instance, String fieldName,
          JsonParser jsonParser) throws IOException {
    // Key matching is exact and case-sensitive. Any other key, such as "URL", is ignored, and a
    // repeated key overwrites the earlier value.
    if ("thumbnail_url".equals(fieldName)) {
      instance.thumbnailUrl = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.Image object, JsonGenerator jsonGenerator,
          boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.thumbnailUrl != null) {
      jsonGenerator.writeStringField("thumbnail_url", object.thumbnailUrl);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
