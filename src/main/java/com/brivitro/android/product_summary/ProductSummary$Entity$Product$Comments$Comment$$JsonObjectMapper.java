/*
 * Maps a Comment model to and from a JSON object through Jackson's streaming parser and generator,
 * as a LoganSquare JsonMapper. parse walks the object and passes each value to parseField, which
 * keeps only the "text" key. serialize writes that field back under the same key.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class ProductSummary$Entity$Product$Comments$Comment$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.Comments.Comment> {

  @Override
  public ProductSummary.Entity.Product.Comments.Comment parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.Comments.Comment instance = new ProductSummary.Entity.Product.Comments.Comment();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object yields null. An array is first skipped to its closing bracket so the
    // caller's parser stays in step.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity.Product.Comments.Comment instance, String fieldName,
          JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // JSON null, an object or an array gives null here, while a number comes back as its text,
      // so {"text": 5} stores "5".
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.Comments.Comment object,
          JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
