/*
 * Converts the suggestions answer between JSON and a SuggestionsService.Suggestions object,
 * streaming through a Jackson parser and generator. parse walks the top-level object field by
 * field and hands each value to parseField. parseField fills the three lists through the element
 * mappers of Suggestion, Brochure and Company, and any other field name is ignored and skipped.
 * serialize writes the same three arrays back, leaving out null lists and null elements.
 */
package com.brivitro.android.rest;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Suggestion;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the {"suggestions": [...], "brochures": [...], "companies": [...]} answer.
 */
public final class SuggestionsService$Suggestions$$JsonObjectMapper extends JsonMapper<SuggestionsService.Suggestions> {
  /**
   * Each element mapper is looked up once, when the class is initialized, and reused for every
   * element.
   */
  private static final JsonMapper<Suggestion> SUGGESTION_MAPPER = LoganSquare.mapperFor(Suggestion.class);
  private static final JsonMapper<Brochure> BROCHURE_MAPPER = LoganSquare.mapperFor(Brochure.class);
  private static final JsonMapper<Company> COMPANY_MAPPER = LoganSquare.mapperFor(Company.class);

  @Override
  public SuggestionsService.Suggestions parse(JsonParser jsonParser) throws IOException {
    SuggestionsService.Suggestions instance = new SuggestionsService.Suggestions();
    // A fresh parser has no current token yet. A parser already standing on a nested value is not
    // advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null, an array or a scalar, is skipped and yields
    // null, so callers must accept a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each round starts on a field name; the parser is then moved onto that field's value before
    // parseField sees it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips a value that parseField left unread, such as an unknown field or a non-array
      // value. It does nothing after a parsed array, because the parser then stands on END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SuggestionsService.Suggestions instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("suggestions".equals(fieldName)) {
      // A non-array value, such as null, still sets an empty list. A field that is present
      // therefore never leaves the list null; an absent field leaves it untouched.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Suggestion> collection = new ArrayList<Suggestion>();
        // Each round stands on an element's first token, and the element mapper consumes that
        // element. Elements the mapper returns as null are dropped, so the list can be shorter
        // than the array.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Suggestion value = SUGGESTION_MAPPER.parse(jsonParser);
          if (value != null) {
            collection.add(value);
          }
        }
        instance.suggestions = collection;
      } else {
        instance.suggestions = new ArrayList<Suggestion>();
      }
    } else if ("brochures".equals(fieldName)) {
      // Same rules as for suggestions, applied to Brochure elements.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Brochure> collection = new ArrayList<Brochure>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Brochure value = BROCHURE_MAPPER.parse(jsonParser);
          if (value != null) {
            collection.add(value);
          }
        }
        instance.brochures = collection;
      } else {
        instance.brochures = new ArrayList<Brochure>();
      }
    } else if ("companies".equals(fieldName)) {
      // Same rules again, applied to Company elements.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Company> collection = new ArrayList<Company>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Company value = COMPANY_MAPPER.parse(jsonParser);
          if (value != null) {
            collection.add(value);
          }
        }
        instance.companies = collection;
      } else {
        instance.companies = new ArrayList<Company>();
      }
    }
  }

  @Override
  public void serialize(SuggestionsService.Suggestions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Suggestion> suggestions = object.suggestions;
    // A null list writes no field at all, while an empty list writes []. parse reads these back as
    // untouched and as an empty list respectively.
    if (suggestions != null) {
      jsonGenerator.writeFieldName("suggestions");
      jsonGenerator.writeStartArray();
      for (Suggestion element : suggestions) {
        // Null elements are left out, so the list [a, null, b] is written as a two-element array.
        if (element != null) {
          SUGGESTION_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Brochure> brochures = object.brochures;
    if (brochures != null) {
      jsonGenerator.writeFieldName("brochures");
      jsonGenerator.writeStartArray();
      for (Brochure element : brochures) {
        if (element != null) {
          BROCHURE_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Company> companies = object.companies;
    if (companies != null) {
      jsonGenerator.writeFieldName("companies");
      jsonGenerator.writeStartArray();
      for (Company element : companies) {
        if (element != null) {
          COMPANY_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
