/*
 * Maps the RedactionalContent object, which holds three lists of content items named special,
 * positive and negative. Each list is read from its array by the same loop and written back only
 * when it exists. Every element goes through one shared content mapper; the three branches differ
 * only in the field name and the target field.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProductSummary$Entity$Product$RedactionalContent$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.RedactionalContent> {
  /**
   * One mapper serves all three lists.
   */
  private static final JsonMapper<ProductSummary.Entity.Product.RedactionalContent.Content> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_REDACTIONALCONTENT_CONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.RedactionalContent.Content.class);

  @Override
  public ProductSummary.Entity.Product.RedactionalContent parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.RedactionalContent instance = new ProductSummary.Entity.Product.RedactionalContent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object gives null, not an instance with empty lists.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the values of unmatched names so the loop resumes at the next field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity.Product.RedactionalContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively, so a key "Special" is ignored.
    if ("special".equals(fieldName)) {
      // A value that is not an array, such as null, sets special to null rather than an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductSummary.Entity.Product.RedactionalContent.Content> collection = new ArrayList<ProductSummary.Entity.Product.RedactionalContent.Content>();
        // Reads elements until the closing bracket; [] leaves an empty list, which differs from
        // null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_REDACTIONALCONTENT_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // If a key appears twice, the later array replaces the earlier one; the same holds for
        // positive and negative.
        instance.special = collection;
      } else {
        instance.special = null;
      }
    } else if ("positive".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductSummary.Entity.Product.RedactionalContent.Content> collection = new ArrayList<ProductSummary.Entity.Product.RedactionalContent.Content>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_REDACTIONALCONTENT_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.positive = collection;
      } else {
        instance.positive = null;
      }
    } else if ("negative".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductSummary.Entity.Product.RedactionalContent.Content> collection = new ArrayList<ProductSummary.Entity.Product.RedactionalContent.Content>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_REDACTIONALCONTENT_CONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.negative = collection;
      } else {
        instance.negative = null;
      }
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.RedactionalContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The lists are always written in the order special, positive, negative, whatever order the
    // input had.
    if (object.special != null) {
      jsonGenerator.writeFieldName("special");
      jsonGenerator.writeStartArray();
      for (ProductSummary.Entity.Product.RedactionalContent.Content element : object.special) {
        // Null elements are left out, so the written array can be shorter than the list.
        if (element != null) {
          COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_REDACTIONALCONTENT_CONTENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.positive != null) {
      jsonGenerator.writeFieldName("positive");
      jsonGenerator.writeStartArray();
      for (ProductSummary.Entity.Product.RedactionalContent.Content element : object.positive) {
        if (element != null) {
          COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_REDACTIONALCONTENT_CONTENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.negative != null) {
      jsonGenerator.writeFieldName("negative");
      jsonGenerator.writeStartArray();
      for (ProductSummary.Entity.Product.RedactionalContent.Content element : object.negative) {
        if (element != null) {
          COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_REDACTIONALCONTENT_CONTENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
