/*
 * Converts BrochurePageflip to and from JSON for LoganSquare using Jackson's streaming parser and
 * generator. parse walks one JSON object and hands each field to parseField, which fills the
 * entity directly. The brochure field goes to the shared Brochure mapper, and relatedOffers goes
 * to RelatedOffersConverter, which reads a wrapping object rather than a bare list. serialize
 * mirrors this.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BrochurePageflip$$JsonObjectMapper extends JsonMapper<BrochurePageflip> {

  /**
   * Looked up once when the class loads and reused for every nested brochure.
   */
  private static final JsonMapper<Brochure> COM_BRIVITRO_ANDROID_ENTITY_BROCHURE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Brochure.class);
  protected static final BrochurePageflip.RelatedOffersConverter COM_BRIVITRO_ANDROID_ENTITY_BROCHUREPAGEFLIP_RELATEDOFFERSCONVERTER = new BrochurePageflip.RelatedOffersConverter();

  @Override
  public BrochurePageflip parse(JsonParser jsonParser) throws IOException {
    BrochurePageflip instance = new BrochurePageflip();
    // A fresh parser has no current token yet, so it is advanced once; when called for a nested
    // value the parser already sits on it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields are left unconsumed by parseField; skipChildren jumps past their nested
      // object or array so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrochurePageflip instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brochure".equals(fieldName)) {
      instance.brochure = COM_BRIVITRO_ANDROID_ENTITY_BROCHURE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("relatedOffers".equals(fieldName)) {
      instance.relatedOffers = COM_BRIVITRO_ANDROID_ENTITY_BROCHUREPAGEFLIP_RELATEDOFFERSCONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BrochurePageflip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null brochure is omitted entirely rather than written as JSON null.
    if (object.getBrochure() != null) {
      jsonGenerator.writeFieldName("brochure");
      COM_BRIVITRO_ANDROID_ENTITY_BROCHURE__JSONOBJECTMAPPER.serialize(object.getBrochure(), jsonGenerator, true);
    }
    // Written unconditionally: a null list becomes "relatedOffers":{} because the converter wraps
    // it in an object whose offers field is skipped.
    COM_BRIVITRO_ANDROID_ENTITY_BROCHUREPAGEFLIP_RELATEDOFFERSCONVERTER.serialize(object.getRelatedOffers(), "relatedOffers", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
