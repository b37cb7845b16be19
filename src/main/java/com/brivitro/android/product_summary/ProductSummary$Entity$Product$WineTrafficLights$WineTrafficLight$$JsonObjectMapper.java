/*
 * Converts ProductSummary.Entity.Product.WineTrafficLights.WineTrafficLight to and from a JSON
 * object holding the keys color, label and source. parse checks that the parser sits on an object,
 * then loops over its keys, handing each value to parseField and skipping any nested structure
 * that the field did not consume. serialize emits only the members that are not null.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductSummary$Entity$Product$WineTrafficLights$WineTrafficLight$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.WineTrafficLights.WineTrafficLight> {
  @Override
  public ProductSummary.Entity.Product.WineTrafficLights.WineTrafficLight parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.WineTrafficLights.WineTrafficLight instance = new ProductSummary.Entity.Product.WineTrafficLights.WineTrafficLight();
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
  public void parseField(ProductSummary.Entity.Product.WineTrafficLights.WineTrafficLight instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null, objects and arrays, and text for numbers
      // and booleans, so {"color": 2} stores "2".
      instance.color = jsonParser.getValueAsString(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("source".equals(fieldName)) {
      instance.source = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.WineTrafficLights.WineTrafficLight object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, for a caller that has already
    // opened the enclosing object and will close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    if (object.source != null) {
      jsonGenerator.writeStringField("source", object.source);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
