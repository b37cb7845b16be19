/*
 * Maps the small wrapper object {"offers":[...]} used by RelatedOffersConverter, so a list of
 * offers can be read and written through LoganSquare. parse loops over the object's fields, and
 * parseField fills only offers. It decodes each array element with the Offer type converter, which
 * is looked up lazily and cached. serialize writes the same shape back and drops null elements.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrochurePageflip$RelatedOffersConverter$RelatedOffers$$JsonObjectMapper extends JsonMapper<BrochurePageflip.RelatedOffersConverter.RelatedOffers> {
  /**
   * Null until the first parse or serialize call; see the lazy getter at the end of the class.
   */
  private static TypeConverter<Offer> com_brivitro_android_entity_Offer_type_converter;

  @Override
  public BrochurePageflip.RelatedOffersConverter.RelatedOffers parse(JsonParser jsonParser) throws IOException {
    BrochurePageflip.RelatedOffersConverter.RelatedOffers instance = new BrochurePageflip.RelatedOffersConverter.RelatedOffers();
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
  public void parseField(BrochurePageflip.RelatedOffersConverter.RelatedOffers instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("offers".equals(fieldName)) {
      // Only an array fills the list; {"offers":null} or a scalar sets offers to null, which the
      // converter then hands back to BrochurePageflip as a null list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<com.brivitro.android.entity.Offer> collection1 = new ArrayList<com.brivitro.android.entity.Offer>();
        // Each call to next token lands on an element's first token, which the Offer converter
        // consumes; the loop stops at the closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(getcom_brivitro_android_entity_Offer_type_converter().parse(jsonParser));
        }
        instance.offers = collection1;
      } else {
        instance.offers = null;
      }
    }
  }

  @Override
  public void serialize(BrochurePageflip.RelatedOffersConverter.RelatedOffers object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no offers field at all, so the wrapper serializes as {}.
    List<com.brivitro.android.entity.Offer> collection = object.offers;
    if (collection != null) {
      jsonGenerator.writeFieldName("offers");
      jsonGenerator.writeStartArray();
      for (com.brivitro.android.entity.Offer offers1 : collection) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array.
        if (offers1 != null) {
          // A null field name with writeFieldNameForObject false makes the converter emit a bare
          // value, as array elements require.
          getcom_brivitro_android_entity_Offer_type_converter().serialize(offers1, null, false, jsonGenerator);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Resolves the converter through LoganSquare on first need and keeps it in the static field for
   * later calls.
   */
  private static final TypeConverter<Offer> getcom_brivitro_android_entity_Offer_type_converter() {
    if (com_brivitro_android_entity_Offer_type_converter == null) {
      com_brivitro_android_entity_Offer_type_converter = LoganSquare.typeConverterFor(Offer.class);
    }
    return com_brivitro_android_entity_Offer_type_converter;
  }
}
