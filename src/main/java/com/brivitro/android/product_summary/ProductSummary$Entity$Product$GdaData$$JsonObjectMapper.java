/*
 * Maps a GdaData model to and from a JSON object with Jackson's streaming API, as a LoganSquare
 * JsonMapper. The object holds eight string values, four plain amounts and four _percent variants,
 * plus one boolean. parse feeds each key to parseField. serialize writes the fields back with the
 * same keys, dropping null strings but always writing the boolean.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class ProductSummary$Entity$Product$GdaData$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.GdaData> {

  @Override
  public ProductSummary.Entity.Product.GdaData parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.GdaData instance = new ProductSummary.Entity.Product.GdaData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a value that is not an object, such as null or an array, null is returned. skipChildren
    // leaves the parser on an array's closing bracket so the enclosing read can continue.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField reads only scalar tokens, so an object or array under any key, known or not, is
      // skipped here. For a scalar this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity.Product.GdaData instance, String fieldName,
          JsonParser jsonParser) throws IOException {
    // JSON keys and field names differ: "carbonhydrate" fills column100Carb and "calorification"
    // fills column100Energy. serialize repeats this mapping in reverse.
    if ("carbonhydrate".equals(fieldName)) {
      instance.column100Carb = jsonParser.getValueAsString(null);
    } else if ("calorification".equals(fieldName)) {
      instance.column100Energy = jsonParser.getValueAsString(null);
    } else if ("fat".equals(fieldName)) {
      instance.column100Fat = jsonParser.getValueAsString(null);
    } else if ("protein".equals(fieldName)) {
      instance.column100Protein = jsonParser.getValueAsString(null);
    } else if ("carbonhydrate_percent".equals(fieldName)) {
      instance.percentageCarb = jsonParser.getValueAsString(null);
    } else if ("calorification_percent".equals(fieldName)) {
      instance.percentageEnergy = jsonParser.getValueAsString(null);
    } else if ("fat_percent".equals(fieldName)) {
      instance.percentageFat = jsonParser.getValueAsString(null);
    } else if ("protein_percent".equals(fieldName)) {
      instance.percentageProtein = jsonParser.getValueAsString(null);
    } else if ("drink".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true and false for false, null or a value it cannot
      // read as a boolean, so {"drink": null} stores false.
      instance.volume = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.GdaData object, JsonGenerator jsonGenerator,
          boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.column100Carb != null) {
      jsonGenerator.writeStringField("carbonhydrate", object.column100Carb);
    }
    if (object.column100Energy != null) {
      jsonGenerator.writeStringField("calorification", object.column100Energy);
    }
    if (object.column100Fat != null) {
      jsonGenerator.writeStringField("fat", object.column100Fat);
    }
    if (object.column100Protein != null) {
      jsonGenerator.writeStringField("protein", object.column100Protein);
    }
    if (object.percentageCarb != null) {
      jsonGenerator.writeStringField("carbonhydrate_percent", object.percentageCarb);
    }
    if (object.percentageEnergy != null) {
      jsonGenerator.writeStringField("calorification_percent", object.percentageEnergy);
    }
    if (object.percentageFat != null) {
      jsonGenerator.writeStringField("fat_percent", object.percentageFat);
    }
    if (object.percentageProtein != null) {
      jsonGenerator.writeStringField("protein_percent", object.percentageProtein);
    }
    // Unlike the strings, volume is written on every call under the key "drink", even when the
    // parsed input had no such key.
    jsonGenerator.writeBooleanField("drink", object.volume);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
