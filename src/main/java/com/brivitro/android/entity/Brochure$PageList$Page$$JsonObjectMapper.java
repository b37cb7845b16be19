/*
 * Reads and writes one brochure page. Parse loops over the object's fields and lets parseField
 * fill number, image through the Image mapper, and links through the Link mapper, ignoring other
 * names. Serialize writes image and links only when they are non-null, skips null links, and
 * always writes number.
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
 * Maps one brochure page: {"number": n, "image": {...}, "links": [link...]}.
 */
public final class Brochure$PageList$Page$$JsonObjectMapper extends JsonMapper<Brochure.PageList.Page> {
  /**
   * Both nested mappers are resolved once at class load and reused by every call.
   */
  private static final JsonMapper<Image> COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);
  private static final JsonMapper<Brochure.PageList.Page.Link> COM_BRIVITRO_ANDROID_ENTITY_BROCHURE_PAGELIST_PAGE_LINK__JSONOBJECTMAPPER = LoganSquare.mapperFor(Brochure.PageList.Page.Link.class);

  @Override
  public Brochure.PageList.Page parse(JsonParser jsonParser) throws IOException {
    Brochure.PageList.Page instance = new Brochure.PageList.Page();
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
      // Advances onto the value so parseField reads the value token, not the field name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any unread nested object or array, such as an unknown field, so the next
      // nextToken lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Brochure.PageList.Page instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("image".equals(fieldName)) {
      instance.image = COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("links".equals(fieldName)) {
      // A links value that is not an array, JSON null included, leaves links null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Brochure.PageList.Page.Link> collection = new ArrayList<Brochure.PageList.Page.Link>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element makes the Link mapper return null, and that null is added to the
          // list as it is.
          collection.add(COM_BRIVITRO_ANDROID_ENTITY_BROCHURE_PAGELIST_PAGE_LINK__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.links = collection;
      } else {
        instance.links = null;
      }
    } else if ("number".equals(fieldName)) {
      instance.number = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Brochure.PageList.Page object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getImage() != null) {
      jsonGenerator.writeFieldName("image");
      COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER.serialize(object.getImage(), jsonGenerator, true);
    }
    List<Brochure.PageList.Page.Link> linksList = object.getLinks();
    if (linksList != null) {
      jsonGenerator.writeFieldName("links");
      jsonGenerator.writeStartArray();
      for (Brochure.PageList.Page.Link element : linksList) {
        // Null links are dropped on write, so [link, null] comes out as one element.
        if (element != null) {
          COM_BRIVITRO_ANDROID_ENTITY_BROCHURE_PAGELIST_PAGE_LINK__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Number is written every time, even when the input had no number field.
    jsonGenerator.writeNumberField("number", object.getNumber());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
