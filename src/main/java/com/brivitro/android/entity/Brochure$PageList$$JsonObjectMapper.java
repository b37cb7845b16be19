/*
 * Reads and writes a brochure page list with LoganSquare over a Jackson streaming parser. Parse
 * walks the object's fields, passes each to parseField, and delegates every pages element to the
 * Page mapper. Serialize writes the same shape back, leaving out pages when the list is null and
 * always writing total.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps Brochure.PageList: {"total": n, "pages": [page...]}.
 */
public final class Brochure$PageList$$JsonObjectMapper extends JsonMapper<Brochure.PageList> {
  /**
   * Resolved once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<Brochure.PageList.Page> COM_BRIVITRO_ANDROID_ENTITY_BROCHURE_PAGELIST_PAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Brochure.PageList.Page.class);

  @Override
  public Brochure.PageList parse(JsonParser jsonParser) throws IOException {
    Brochure.PageList instance = new Brochure.PageList();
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
      // Moves from the field name onto its value, so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField left unread, such as an unknown object field, so the
      // loop resumes at the next name. After a fully read array or a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Brochure.PageList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pages".equals(fieldName)) {
      // Any pages value other than an array, including null, sets list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Brochure.PageList.Page> collection = new ArrayList<Brochure.PageList.Page>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element comes back null from the Page mapper and is still added, so the
          // list can hold nulls.
          collection.add(COM_BRIVITRO_ANDROID_ENTITY_BROCHURE_PAGELIST_PAGE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Brochure.PageList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Brochure.PageList.Page> listList = object.getList();
    if (listList != null) {
      jsonGenerator.writeFieldName("pages");
      jsonGenerator.writeStartArray();
      for (Brochure.PageList.Page element : listList) {
        // Null pages are dropped on write, so a list of [page, null] serializes as a one-element
        // array.
        if (element != null) {
          COM_BRIVITRO_ANDROID_ENTITY_BROCHURE_PAGELIST_PAGE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("total", object.getTotal());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
