/*
 * Lets LoganSquare turn Tracking.Screen into JSON and back. parse walks one JSON object and hands
 * each field to parseField, which fills height, scale or width and ignores any other name.
 * serialize writes the same three fields back as numbers. Both methods follow one order: the
 * parser or generator must be positioned at the object's start, as the LoganSquare mapper protocol
 * expects.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the screen the tracking was made on: height, scale, width.
 */
public final class Tracking$Screen$$JsonObjectMapper extends JsonMapper<Tracking.Screen> {

  @Override
  public Tracking.Screen parse(JsonParser jsonParser) throws IOException {
    Tracking.Screen instance = new Tracking.Screen();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and read as
    // a null Screen.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField reads only scalars, so a nested object or array under any name is skipped here
      // to keep the loop on the next field name. For a scalar this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Tracking.Screen instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      instance.height = jsonParser.getValueAsInt();
    } else if ("scale".equals(fieldName)) {
      // The value is read as a double and narrowed, so 1.5 stays 1.5f.
      instance.scale = (float) jsonParser.getValueAsDouble();
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Tracking.Screen object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller that already opened an object write these three fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("height", object.getHeight());
    jsonGenerator.writeNumberField("scale", object.getScale());
    jsonGenerator.writeNumberField("width", object.getWidth());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
