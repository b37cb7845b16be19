/*
 * Converts Company to and from JSON for LoganSquare over Jackson's streaming API. parse walks one
 * object and delegates each field to parseField, which reads scalars with Jackson's lenient
 * getValueAs* calls. It reads nested industry and logo through their own mappers and trackingBugs
 * as an array of strings. serialize writes the primitive fields always and the reference fields
 * only when they are non-null, so a round trip can turn some nulls into defaults.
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

public final class Company$$JsonObjectMapper extends JsonMapper<Company> {

  private static final JsonMapper<Image> COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);
  private static final JsonMapper<IndustryLink> COM_BRIVITRO_ANDROID_ENTITY_INDUSTRYLINK__JSONOBJECTMAPPER = LoganSquare.mapperFor(IndustryLink.class);

  @Override
  public Company parse(JsonParser jsonParser) throws IOException {
    Company instance = new Company();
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
  public void parseField(Company instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, while a number is
      // returned as its text.
      instance.description = jsonParser.getValueAsString(null);
    } else if ("favored".equals(fieldName)) {
      // getValueAsBoolean yields false for null or unconvertible values, and true for true, a
      // nonzero integer or the string "true".
      instance.favored = jsonParser.getValueAsBoolean();
    } else if ("has_offers".equals(fieldName)) {
      instance.has_offers = jsonParser.getValueAsBoolean();
    } else if ("hits".equals(fieldName)) {
      // An explicit JSON null keeps hits null; an absent field leaves the 0L set by the no-arg
      // constructor.
      instance.hits = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("href".equals(fieldName)) {
      instance.href = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is a primitive, so null or non-numeric input becomes 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("industry".equals(fieldName)) {
      instance.industry = COM_BRIVITRO_ANDROID_ENTITY_INDUSTRYLINK__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("logo".equals(fieldName)) {
      instance.logo = COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("trackingBugs".equals(fieldName)) {
      // A non-array value sets the list to null; array elements that are JSON null become null
      // entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<java.lang.String> collection1 = new ArrayList<java.lang.String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.trackingBugs = collection1;
      } else {
        instance.trackingBugs = null;
      }
    }
  }

  @Override
  public void serialize(Company object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    // Both booleans and id are always written, even when false or 0.
    jsonGenerator.writeBooleanField("favored", object.favored);
    jsonGenerator.writeBooleanField("has_offers", object.has_offers);
    // A null hits is omitted, so after a round trip it comes back as 0L from the constructor
    // default rather than null.
    if (object.hits != null) {
      jsonGenerator.writeNumberField("hits", object.hits);
    }
    if (object.href != null) {
      jsonGenerator.writeStringField("href", object.href);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.industry != null) {
      jsonGenerator.writeFieldName("industry");
      COM_BRIVITRO_ANDROID_ENTITY_INDUSTRYLINK__JSONOBJECTMAPPER.serialize(object.industry, jsonGenerator, true);
    }
    if (object.logo != null) {
      jsonGenerator.writeFieldName("logo");
      COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER.serialize(object.logo, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Read through the getter, which returns the package-private field as is.
    List<String> lslist = object.getTrackingBugs();
    if (lslist != null) {
      jsonGenerator.writeFieldName("trackingBugs");
      jsonGenerator.writeStartArray();
      for (String lslistElement : lslist) {
        // Null entries are skipped, so a parsed ["a", null] is written back as ["a"].
        if (lslistElement != null) {
          jsonGenerator.writeString(lslistElement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
