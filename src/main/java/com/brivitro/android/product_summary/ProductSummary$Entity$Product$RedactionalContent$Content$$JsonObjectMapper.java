/*
 * Reads and writes ProductSummary.Entity.Product.RedactionalContent.Content as a JSON object whose
 * only mapped key is claim. parse loops over the object's keys and passes each to parseField,
 * which keeps the value under "claim" and drops every other key; serialize writes claim back under
 * the same key.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductSummary$Entity$Product$RedactionalContent$Content$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.RedactionalContent.Content> {
  @Override
  public ProductSummary.Entity.Product.RedactionalContent.Content parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.RedactionalContent.Content instance = new ProductSummary.Entity.Product.RedactionalContent.Content();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, yields null. For an array,
    // skipChildren consumes the whole structure so the caller's parser ends up past it.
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
  public void parseField(ProductSummary.Entity.Product.RedactionalContent.Content instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("claim".equals(fieldName)) {
      instance.claim = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.RedactionalContent.Content object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null claim is left out, so serializing an empty instance with writeStartAndEnd true gives
    // {}.
    if (object.claim != null) {
      jsonGenerator.writeStringField("claim", object.claim);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
