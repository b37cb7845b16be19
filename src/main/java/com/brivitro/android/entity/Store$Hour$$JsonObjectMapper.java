/*
 * Converts one weekday's opening hours between JSON and Store.Hour using Jackson's streaming
 * parser and generator. parse walks the object's fields and hands each one to parseField. The
 * elements of the "times" array go to the shared Time mapper, so nested intervals take that
 * mapper's own parse and serialize path. serialize writes "times" only when the list is non-null
 * and skips null elements in it, while "weekday" is written every time.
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
 * Maps the opening hours of one weekday: {"weekday": n, "times": [{"from", "to"}...]}.
 */
public final class Store$Hour$$JsonObjectMapper extends JsonMapper<Store.Hour> {
  /**
   * Looked up once when the class loads and reused for every interval in both parseField and
   * serialize.
   */
  private static final JsonMapper<Store.Hour.Time> COM_BRIVITRO_ANDROID_ENTITY_STORE_HOUR_TIME__JSONOBJECTMAPPER = LoganSquare.mapperFor(Store.Hour.Time.class);

  @Override
  public Store.Hour parse(JsonParser jsonParser) throws IOException {
    Store.Hour instance = new Store.Hour();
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
      // If parseField left the parser on the start of an object or array it did not read, such as
      // an unknown field holding nested data, this skips past it. The next nextToken then lands on
      // the following field name. After a "times" array the parser already sits on END_ARRAY, so
      // this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Store.Hour instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("times".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Store.Hour.Time> collection = new ArrayList<Store.Hour.Time>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The Time mapper returns null for an element that is not an object, for example a JSON
          // null, and that null is added to the list as it is.
          collection.add(COM_BRIVITRO_ANDROID_ENTITY_STORE_HOUR_TIME__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.times = collection;
      } else {
        // A JSON null or any other non-array value for "times" leaves the list null.
        instance.times = null;
      }
    } else if ("weekday".equals(fieldName)) {
      // getValueAsInt yields 0 when the value cannot be converted, so a missing or non-numeric
      // weekday reads as 0.
      instance.weekday = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Store.Hour object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Store.Hour.Time> timesList = object.getTimes();
    if (timesList != null) {
      jsonGenerator.writeFieldName("times");
      jsonGenerator.writeStartArray();
      for (Store.Hour.Time element : timesList) {
        if (element != null) {
          COM_BRIVITRO_ANDROID_ENTITY_STORE_HOUR_TIME__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("weekday", object.getWeekday());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
