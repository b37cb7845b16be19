/*
 * Converts the Metadata object to and from JSON with Jackson's streaming API, under the upper-case
 * keys IMAGE, INFOS and SHARE_TEXT. parse walks the object and hands each value to parseField, and
 * serialize writes the same keys back, so a key renamed in one method must be renamed in the
 * other.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductSummary$Entity$Metadata$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Metadata> {

  @Override
  public ProductSummary.Entity.Metadata parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Metadata instance = new ProductSummary.Entity.Metadata();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value is skipped and yields null, not an empty Metadata.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an object or array value that parseField ignored, so an unknown nested
      // key does not derail the loop; on a scalar this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity.Metadata instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("IMAGE".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("INFOS".equals(fieldName)) {
      instance.infos = jsonParser.getValueAsString(null);
    } else if ("SHARE_TEXT".equals(fieldName)) {
      instance.shareText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Metadata object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out of the output rather than written as JSON null.
    if (object.image != null) {
      jsonGenerator.writeStringField("IMAGE", object.image);
    }
    if (object.infos != null) {
      jsonGenerator.writeStringField("INFOS", object.infos);
    }
    if (object.shareText != null) {
      jsonGenerator.writeStringField("SHARE_TEXT", object.shareText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
