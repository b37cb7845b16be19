/*
 * Converts Notification to and from JSON with Jackson streaming calls. parse reads one object and
 * hands each field to parseField, which matches the nine JSON keys, stores the strings and passes
 * date to the shared DateConverter; unknown keys are ignored. serialize writes the same keys in
 * alphabetical order, leaves out null strings and always hands the date to the converter. The
 * read, seen, hidden and persisted flags have no JSON keys, so a parsed Notification starts with
 * all four false.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Notification$$JsonObjectMapper extends JsonMapper<Notification> {
  /**
   * This single converter instance serves every parse and serialize call for the date field.
   */
  protected static final Notification.DateConverter COM_BRIVITRO_ANDROID_ENTITY_NOTIFICATION_DATECONVERTER = new Notification.DateConverter();

  @Override
  public Notification parse(JsonParser jsonParser) throws IOException {
    Notification instance = new Notification();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped whole and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips past a nested object or array value so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Notification instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("additional1".equals(fieldName)) {
      instance.additional1 = jsonParser.getValueAsString(null);
    } else if ("additional2".equals(fieldName)) {
      instance.additional2 = jsonParser.getValueAsString(null);
    } else if ("date".equals(fieldName)) {
      instance.date = COM_BRIVITRO_ANDROID_ENTITY_NOTIFICATION_DATECONVERTER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("image_url".equals(fieldName)) {
      // The JSON keys image_url and tracking_key differ from the Java field names they fill.
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("term".equals(fieldName)) {
      instance.term = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("tracking_key".equals(fieldName)) {
      instance.trackingKey = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Notification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written, into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAdditional1() != null) {
      jsonGenerator.writeStringField("additional1", object.getAdditional1());
    }
    if (object.getAdditional2() != null) {
      jsonGenerator.writeStringField("additional2", object.getAdditional2());
    }
    // Called whether or not the date is null. The converter writes the date key itself, because
    // the third argument tells it to write the field name.
    COM_BRIVITRO_ANDROID_ENTITY_NOTIFICATION_DATECONVERTER.serialize(object.getDate(), "date", true, jsonGenerator);
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    if (object.getImageUrl() != null) {
      jsonGenerator.writeStringField("image_url", object.getImageUrl());
    }
    if (object.getTerm() != null) {
      jsonGenerator.writeStringField("term", object.getTerm());
    }
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    if (object.getTrackingKey() != null) {
      jsonGenerator.writeStringField("tracking_key", object.getTrackingKey());
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
