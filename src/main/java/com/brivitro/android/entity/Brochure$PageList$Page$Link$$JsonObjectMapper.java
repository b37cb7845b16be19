/*
 * Converts a brochure page link between JSON and its object with the Jackson streaming parser and
 * generator that LoganSquare uses. parse moves onto the first token, walks the object's fields and
 * hands each one to parseField, which fills the matching field. serialize writes the fields back
 * in a fixed order.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps a link area of a brochure page: url and its box (left, top, width, height).
 */
public final class Brochure$PageList$Page$Link$$JsonObjectMapper extends JsonMapper<Brochure.PageList.Page.Link> {

  @Override
  public Brochure.PageList.Page.Link parse(JsonParser jsonParser) throws IOException {
    Brochure.PageList.Page.Link instance = new Brochure.PageList.Page.Link();
    // A fresh parser has no current token yet, so one is read; a parser already placed on the
    // object by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null, a number or an array, is skipped whole and
    // yields null rather than an empty link.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, this passes over a nested object or array under an unknown or unread
      // name, so the loop resumes at the next field name; on a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Brochure.PageList.Page.Link instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // Numbers are read as double and narrowed to float, so 0.1 becomes 0.1f; a value that cannot
      // be read as a number gives 0.0.
      instance.height = (float) jsonParser.getValueAsDouble();
    } else if ("left".equals(fieldName)) {
      instance.left = (float) jsonParser.getValueAsDouble();
    } else if ("top".equals(fieldName)) {
      instance.top = (float) jsonParser.getValueAsDouble();
    } else if ("url".equals(fieldName)) {
      // A JSON null, or an object or array, leaves url null.
      instance.url = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(Brochure.PageList.Page.Link object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("height", object.getHeight());
    jsonGenerator.writeNumberField("left", object.getLeft());
    jsonGenerator.writeNumberField("top", object.getTop());
    // Only a null url is left out; the four numbers are written every time.
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    jsonGenerator.writeNumberField("width", object.getWidth());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
