/*
 * Maps a Lactonaut model, a boolean and a string, to and from a JSON object using Jackson's
 * streaming API as a LoganSquare JsonMapper. parse sends each key to parseField, and serialize
 * writes the two fields back under the keys parseField reads.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class ProductSummary$Entity$Product$Lactonaut$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.Lactonaut> {

  @Override
  public ProductSummary.Entity.Product.Lactonaut parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.Lactonaut instance = new ProductSummary.Entity.Product.Lactonaut();
    // The step is needed only when the parser is fresh. A parser already positioned by a caller
    // keeps its current token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(ProductSummary.Entity.Product.Lactonaut instance, String fieldName,
          JsonParser jsonParser) throws IOException {
    if ("lactose".equals(fieldName)) {
      // A JSON null, or a value Jackson cannot read as a boolean, becomes false, so false and null
      // look the same after parsing.
      instance.lactose = jsonParser.getValueAsBoolean();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.Lactonaut object,
          JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // lactose is written on every call, while url is left out when null.
    jsonGenerator.writeBooleanField("lactose", object.lactose);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
