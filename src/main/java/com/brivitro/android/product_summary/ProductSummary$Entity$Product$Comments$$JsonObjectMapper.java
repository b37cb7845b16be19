/*
 * Maps a product's comments object, whose only member, content, is an array of comment objects, to
 * and from the list field. Each array element is handed to the shared comment mapper. A content
 * value that is not an array sets the list to null. serialize writes the array only when the list
 * exists.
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

public final class ProductSummary$Entity$Product$Comments$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.Comments> {
  /**
   * Resolved once and used for every element in both directions.
   */
  private static final JsonMapper<ProductSummary.Entity.Product.Comments.Comment> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_COMMENTS_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.Comments.Comment.class);

  @Override
  public ProductSummary.Entity.Product.Comments parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.Comments instance = new ProductSummary.Entity.Product.Comments();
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
  public void parseField(ProductSummary.Entity.Product.Comments instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // Only a real array fills the list. For null or any other value the field becomes null, not
      // an empty list, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductSummary.Entity.Product.Comments.Comment> collection = new ArrayList<ProductSummary.Entity.Product.Comments.Comment>();
        // Each nextToken moves onto the next element, which the comment mapper reads from its
        // current token. The loop stops at the array's closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_COMMENTS_COMMENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.Comments object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list leaves out the content field entirely; an empty list writes [].
    if (object.list != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeStartArray();
      for (ProductSummary.Entity.Product.Comments.Comment element : object.list) {
        // Null elements are dropped, so a list [a, null, b] writes a two-element array.
        if (element != null) {
          COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_COMMENTS_COMMENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
