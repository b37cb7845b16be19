package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps Product. Product is a @JsonObject without @JsonField members (its fields are private and
 * XML-mapped), so no field is read or written: a JSON product becomes an empty Product.
 */
public final class Product$$JsonObjectMapper extends JsonMapper<Product> {

  @Override
  public Product parse(JsonParser jsonParser) throws IOException {
    Product instance = new Product();
    // A parser at stream start has no current token yet, so advance onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as null or an array, is skipped whole and yields null.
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
  public void parseField(Product instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Product declares no JSON fields.
  }

  @Override
  public void serialize(Product object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Product declares no JSON fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
