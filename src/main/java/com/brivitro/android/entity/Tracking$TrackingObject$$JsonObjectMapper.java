/*
 * Lets LoganSquare turn Tracking.TrackingObject into JSON and back. parse walks one object and
 * passes each field to parseField, which sets id, page or type and ignores other names. serialize
 * writes id every time, but writes page and type only when they are set. A null page or type
 * therefore leaves the key out rather than writing JSON null.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the tracked object: type, id and, for brochures, the page.
 */
public final class Tracking$TrackingObject$$JsonObjectMapper extends JsonMapper<Tracking.TrackingObject> {

  @Override
  public Tracking.TrackingObject parse(JsonParser jsonParser) throws IOException {
    Tracking.TrackingObject instance = new Tracking.TrackingObject();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including JSON null, is skipped and yields a null
    // TrackingObject.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, so the loop stays on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Tracking.TrackingObject instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("page".equals(fieldName)) {
      // page is kept nullable: "page": null stays null, while "page": 3 becomes Integer 3.
      instance.page = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
    } else if ("type".equals(fieldName)) {
      // A JSON null gives a null type rather than a string.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Tracking.TrackingObject object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("id", object.getId());
    // Leaving page out when it is null means a non-brochure object sends no page key at all.
    if (object.getPage() != null) {
      jsonGenerator.writeNumberField("page", object.getPage());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
