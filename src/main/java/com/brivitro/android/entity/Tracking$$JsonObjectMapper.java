/*
 * Converts Tracking to and from JSON through Jackson's streaming parser and generator, following
 * LoganSquare's JsonMapper contract. parse walks the keys of one object and hands each to
 * parseField, which matches the key by name and ignores unknown keys. The nested screen and object
 * values go to mappers obtained from LoganSquare, and the CharSequence fields use a type converter
 * fetched on first use. serialize writes only non-null fields in a fixed order and can leave out
 * the surrounding braces so its output nests in another object.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tracking$$JsonObjectMapper extends JsonMapper<Tracking> {
  /**
   * Nested mappers are looked up once, when the class initialises.
   */
  private static final JsonMapper<Tracking.TrackingObject> COM_BRIVITRO_ANDROID_ENTITY_TRACKING_TRACKINGOBJECT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tracking.TrackingObject.class);
  private static final JsonMapper<Tracking.Screen> COM_BRIVITRO_ANDROID_ENTITY_TRACKING_SCREEN__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tracking.Screen.class);
  /**
   * Stays null until getjava_lang_CharSequence_type_converter first fills it.
   */
  private static TypeConverter<CharSequence> java_lang_CharSequence_type_converter;

  @Override
  public Tracking parse(JsonParser jsonParser) throws IOException {
    Tracking instance = new Tracking();
    // A fresh parser has no current token yet, so it is advanced onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null or an array, is skipped whole and yields null
    // instead of a Tracking.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For each key, advances onto the value, parses it, then skipChildren steps past any nested
    // structure the field parser left unread. skipChildren does nothing on a scalar.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Tracking instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.setAction(jsonParser.getValueAsString(null));
    } else if ("client".equals(fieldName)) {
      instance.setClient(jsonParser.getValueAsString(null));
    } else if ("duration".equals(fieldName)) {
      // The explicit VALUE_NULL check keeps JSON null as null, because getValueAsDouble would
      // return 0. Non-null values are narrowed from double to float.
      instance.setDuration(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (float) jsonParser.getValueAsDouble() : null);
    } else if ("latitude".equals(fieldName)) {
      instance.setLatitude(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (float) jsonParser.getValueAsDouble() : null);
    } else if ("longitude".equals(fieldName)) {
      instance.setLongitude(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (float) jsonParser.getValueAsDouble() : null);
    } else if ("referrer".equals(fieldName)) {
      instance.setReferrer(getjava_lang_CharSequence_type_converter().parse(jsonParser));
    } else if ("resource".equals(fieldName)) {
      // resource has no setter, so the package-private field is assigned directly.
      instance.resource = jsonParser.getValueAsString(null);
    } else if ("screen".equals(fieldName)) {
      instance.setScreen(COM_BRIVITRO_ANDROID_ENTITY_TRACKING_SCREEN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("source".equals(fieldName)) {
      instance.setSource(getjava_lang_CharSequence_type_converter().parse(jsonParser));
    } else if ("target".equals(fieldName)) {
      instance.setTarget(jsonParser.getValueAsString(null));
    } else if ("object".equals(fieldName)) {
      instance.setTrackingObject(COM_BRIVITRO_ANDROID_ENTITY_TRACKING_TRACKINGOBJECT__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("uuid".equals(fieldName)) {
      instance.setUuid(jsonParser.getValueAsString(null));
    } else if ("variant".equals(fieldName)) {
      // JSON null stays null, and any other value is read as an int.
      instance.setVariant(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("visitorId".equals(fieldName)) {
      instance.setVisitorId(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Fields whose value is null are left out entirely, so parsing the output leaves them null
   * again. resource defaults to "tracking", so it is written unless it was set to null.
   */
  @Override
  public void serialize(Tracking object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAction() != null) {
      jsonGenerator.writeStringField("action", object.getAction());
    }
    if (object.getClient() != null) {
      jsonGenerator.writeStringField("client", object.getClient());
    }
    if (object.getDuration() != null) {
      jsonGenerator.writeNumberField("duration", object.getDuration());
    }
    if (object.getLatitude() != null) {
      jsonGenerator.writeNumberField("latitude", object.getLatitude());
    }
    if (object.getLongitude() != null) {
      jsonGenerator.writeNumberField("longitude", object.getLongitude());
    }
    if (object.getReferrer() != null) {
      CharSequence lslocalreferrer = object.getReferrer();
      if (lslocalreferrer != null) {
        // The converter writes the field name itself from the name and flag passed to it.
        getjava_lang_CharSequence_type_converter().serialize(lslocalreferrer, "referrer", true, jsonGenerator);
      }
    }
    if (object.resource != null) {
      jsonGenerator.writeStringField("resource", object.resource);
    }
    if (object.getScreen() != null) {
      jsonGenerator.writeFieldName("screen");
      COM_BRIVITRO_ANDROID_ENTITY_TRACKING_SCREEN__JSONOBJECTMAPPER.serialize(object.getScreen(), jsonGenerator, true);
    }
    if (object.getSource() != null) {
      CharSequence lslocalsource = object.getSource();
      if (lslocalsource != null) {
        getjava_lang_CharSequence_type_converter().serialize(lslocalsource, "source", true, jsonGenerator);
      }
    }
    if (object.getTarget() != null) {
      jsonGenerator.writeStringField("target", object.getTarget());
    }
    if (object.getTrackingObject() != null) {
      jsonGenerator.writeFieldName("object");
      COM_BRIVITRO_ANDROID_ENTITY_TRACKING_TRACKINGOBJECT__JSONOBJECTMAPPER.serialize(object.getTrackingObject(), jsonGenerator, true);
    }
    if (object.getUuid() != null) {
      jsonGenerator.writeStringField("uuid", object.getUuid());
    }
    if (object.getVariant() != null) {
      jsonGenerator.writeNumberField("variant", object.getVariant());
    }
    if (object.getVisitorId() != null) {
      jsonGenerator.writeStringField("visitorId", object.getVisitorId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Fetches the CharSequence converter from LoganSquare on first call and returns the cached one
   * after that.
   */
  private static final TypeConverter<CharSequence> getjava_lang_CharSequence_type_converter() {
    if (java_lang_CharSequence_type_converter == null) {
      java_lang_CharSequence_type_converter = LoganSquare.typeConverterFor(CharSequence.class);
    }
    return java_lang_CharSequence_type_converter;
  }
}
