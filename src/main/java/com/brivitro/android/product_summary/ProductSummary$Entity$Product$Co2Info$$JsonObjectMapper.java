/*
 * Reads and writes the Co2Info object, whose only mapped key is mobile_link, stored in url. parse
 * checks for an opening object and feeds each key to parseField, which ignores every other key,
 * and serialize writes mobile_link only when url is set.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductSummary$Entity$Product$Co2Info$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.Co2Info> {

  @Override
  public ProductSummary.Entity.Product.Co2Info parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.Co2Info instance = new ProductSummary.Entity.Product.Co2Info();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value yields null, which the Product mapper stores directly in
    // co2Info.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards nested objects or arrays under keys other than mobile_link so the loop resumes on
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity.Product.Co2Info instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mobile_link".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.Co2Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Braces are written only when requested; the Product mapper passes true so this object is
    // nested under eco_good.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.url != null) {
      jsonGenerator.writeStringField("mobile_link", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
