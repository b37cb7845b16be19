/*
 * Reads and writes the JSON object that holds a product summary's product and metadata members,
 * handing each member to the mapper for its own type. parse walks the object's fields one at a
 * time and delegates each to parseField. serialize writes only the members that are not null, so
 * either one can be missing from the output.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductSummary$Entity$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity> {
  /**
   * Looked up once when the class loads and shared by every call.
   */
  private static final JsonMapper<ProductSummary.Entity.Metadata> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_METADATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Metadata.class);
  private static final JsonMapper<ProductSummary.Entity.Product> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.class);

  @Override
  public ProductSummary.Entity parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity instance = new ProductSummary.Entity();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on the
    // object, as when this entity is nested, is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as null or an array, yields null rather than an empty entity; an array
    // is skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, such as an unknown field's nested
      // object, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names fall through here and their values are skipped by parse.
    if ("product".equals(fieldName)) {
      instance.product = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("metadata".equals(fieldName)) {
      instance.metadata = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_METADATA__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.product != null) {
      jsonGenerator.writeFieldName("product");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT__JSONOBJECTMAPPER.serialize(object.product, jsonGenerator, true);
    }
    if (object.metadata != null) {
      jsonGenerator.writeFieldName("metadata");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_METADATA__JSONOBJECTMAPPER.serialize(object.metadata, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
