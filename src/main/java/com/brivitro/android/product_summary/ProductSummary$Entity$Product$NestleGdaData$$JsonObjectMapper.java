/*
 * Maps a model of twenty-seven string fields to and from one flat JSON object with Jackson's
 * streaming API, as a LoganSquare JsonMapper. Most keys fall into three families, _per_100g,
 * _gda_percentage and _per_portion, each over the prefixes carbs, cal, fat, fibers, protein, salt,
 * sat_fat and sugar. A title key and two portion_unit keys complete the set. parse reads keys
 * until the closing brace and lets parseField copy each known one. serialize writes every non-null
 * field back under the same key, so the two methods must list the same key-to-field pairs.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class ProductSummary$Entity$Product$NestleGdaData$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product.NestleGdaData> {

  @Override
  public ProductSummary.Entity.Product.NestleGdaData parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product.NestleGdaData instance = new ProductSummary.Entity.Product.NestleGdaData();
    // A parser straight from a factory has no current token, so one step brings it to the first
    // token. A parser a caller has already placed on START_OBJECT is not advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For input such as [1,2], skipChildren moves to the matching ]. For a scalar or JSON null it
    // does nothing before null is returned.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key, and the loop leaves the parser on the END_OBJECT that closes this
    // object.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advances from the FIELD_NAME token to its value so parseField can read it as the current
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // None of the keys here hold objects. Any object or array value, including one under an
      // unknown key, is stepped over whole rather than read as further keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity.Product.NestleGdaData instance, String fieldName,
          JsonParser jsonParser) throws IOException {
    // Keys are checked in order with exact, case-sensitive equals, so unknown keys fall through
    // and are ignored. The last key, portion_unit_name, is matched only on the 27th comparison.
    if ("carbs_per_100g".equals(fieldName)) {
      instance.column100Carb = jsonParser.getValueAsString(null);
    } else if ("cal_per_100g".equals(fieldName)) {
      // Keys starting with cal fill the Energy fields, and this pairing holds for the 100g,
      // percentage and portion families alike.
      instance.column100Energy = jsonParser.getValueAsString(null);
    } else if ("fat_per_100g".equals(fieldName)) {
      instance.column100Fat = jsonParser.getValueAsString(null);
    } else if ("fibers_per_100g".equals(fieldName)) {
      instance.column100Fibers = jsonParser.getValueAsString(null);
    } else if ("title_per_100g_or_100ml".equals(fieldName)) {
      // The only key outside the three prefix families: title_per_100g_or_100ml fills
      // column100Header.
      instance.column100Header = jsonParser.getValueAsString(null);
    } else if ("protein_per_100g".equals(fieldName)) {
      instance.column100Protein = jsonParser.getValueAsString(null);
    } else if ("salt_per_100g".equals(fieldName)) {
      instance.column100Salt = jsonParser.getValueAsString(null);
    } else if ("sat_fat_per_100g".equals(fieldName)) {
      // Because equals is exact, "sat_fat_per_100g" never matches the "fat_per_100g" branch above
      // despite sharing its ending.
      instance.column100SaturatedFat = jsonParser.getValueAsString(null);
    } else if ("sugar_per_100g".equals(fieldName)) {
      instance.column100Sugar = jsonParser.getValueAsString(null);
    } else if ("carbs_gda_percentage".equals(fieldName)) {
      // Percentages are kept as text, so {"carbs_gda_percentage": 12.5} stores "12.5" and JSON
      // null stores null.
      instance.percentageCarb = jsonParser.getValueAsString(null);
    } else if ("cal_gda_percentage".equals(fieldName)) {
      instance.percentageEnergy = jsonParser.getValueAsString(null);
    } else if ("fat_gda_percentage".equals(fieldName)) {
      instance.percentageFat = jsonParser.getValueAsString(null);
    } else if ("fibers_gda_percentage".equals(fieldName)) {
      instance.percentageFibers = jsonParser.getValueAsString(null);
    } else if ("protein_gda_percentage".equals(fieldName)) {
      instance.percentageProtein = jsonParser.getValueAsString(null);
    } else if ("salt_gda_percentage".equals(fieldName)) {
      instance.percentageSalt = jsonParser.getValueAsString(null);
    } else if ("sat_fat_gda_percentage".equals(fieldName)) {
      instance.percentageSaturatedFat = jsonParser.getValueAsString(null);
    } else if ("sugar_gda_percentage".equals(fieldName)) {
      instance.percentageSugar = jsonParser.getValueAsString(null);
    } else if ("carbs_per_portion".equals(fieldName)) {
      instance.portionCarb = jsonParser.getValueAsString(null);
    } else if ("cal_per_portion".equals(fieldName)) {
      instance.portionEnergy = jsonParser.getValueAsString(null);
    } else if ("fat_per_portion".equals(fieldName)) {
      instance.portionFat = jsonParser.getValueAsString(null);
    } else if ("fibers_per_portion".equals(fieldName)) {
      instance.portionFibers = jsonParser.getValueAsString(null);
    } else if ("protein_per_portion".equals(fieldName)) {
      instance.portionProtein = jsonParser.getValueAsString(null);
    } else if ("salt_per_portion".equals(fieldName)) {
      instance.portionSalt = jsonParser.getValueAsString(null);
    } else if ("sat_fat_per_portion".equals(fieldName)) {
      instance.portionSaturatedFat = jsonParser.getValueAsString(null);
    } else if ("sugar_per_portion".equals(fieldName)) {
      instance.portionSugar = jsonParser.getValueAsString(null);
    } else if ("portion_unit_amount".equals(fieldName)) {
      // portion_unit_amount is read as a string too. A numeric 30 becomes "30", and serialize
      // writes it back as the quoted "30", not a number.
      instance.portionUnitAmount = jsonParser.getValueAsString(null);
    } else if ("portion_unit_name".equals(fieldName)) {
      instance.portionUnitName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductSummary.Entity.Product.NestleGdaData object,
          JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller must have opened the object already, and these
    // fields are written into it without braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Fields are written in this fixed order whatever order parse saw them in. parse itself
    // accepts keys in any order.
    if (object.column100Carb != null) {
      jsonGenerator.writeStringField("carbs_per_100g", object.column100Carb);
    }
    if (object.column100Energy != null) {
      jsonGenerator.writeStringField("cal_per_100g", object.column100Energy);
    }
    if (object.column100Fat != null) {
      jsonGenerator.writeStringField("fat_per_100g", object.column100Fat);
    }
    if (object.column100Fibers != null) {
      jsonGenerator.writeStringField("fibers_per_100g", object.column100Fibers);
    }
    if (object.column100Header != null) {
      jsonGenerator.writeStringField("title_per_100g_or_100ml", object.column100Header);
    }
    if (object.column100Protein != null) {
      jsonGenerator.writeStringField("protein_per_100g", object.column100Protein);
    }
    if (object.column100Salt != null) {
      jsonGenerator.writeStringField("salt_per_100g", object.column100Salt);
    }
    if (object.column100SaturatedFat != null) {
      jsonGenerator.writeStringField("sat_fat_per_100g", object.column100SaturatedFat);
    }
    if (object.column100Sugar != null) {
      jsonGenerator.writeStringField("sugar_per_100g", object.column100Sugar);
    }
    if (object.percentageCarb != null) {
      jsonGenerator.writeStringField("carbs_gda_percentage", object.percentageCarb);
    }
    if (object.percentageEnergy != null) {
      jsonGenerator.writeStringField("cal_gda_percentage", object.percentageEnergy);
    }
    if (object.percentageFat != null) {
      jsonGenerator.writeStringField("fat_gda_percentage", object.percentageFat);
    }
    if (object.percentageFibers != null) {
      jsonGenerator.writeStringField("fibers_gda_percentage", object.percentageFibers);
    }
    if (object.percentageProtein != null) {
      jsonGenerator.writeStringField("protein_gda_percentage", object.percentageProtein);
    }
    if (object.percentageSalt != null) {
      jsonGenerator.writeStringField("salt_gda_percentage", object.percentageSalt);
    }
    if (object.percentageSaturatedFat != null) {
      jsonGenerator.writeStringField("sat_fat_gda_percentage", object.percentageSaturatedFat);
    }
    if (object.percentageSugar != null) {
      jsonGenerator.writeStringField("sugar_gda_percentage", object.percentageSugar);
    }
    if (object.portionCarb != null) {
      jsonGenerator.writeStringField("carbs_per_portion", object.portionCarb);
    }
    if (object.portionEnergy != null) {
      jsonGenerator.writeStringField("cal_per_portion", object.portionEnergy);
    }
    if (object.portionFat != null) {
      jsonGenerator.writeStringField("fat_per_portion", object.portionFat);
    }
    if (object.portionFibers != null) {
      jsonGenerator.writeStringField("fibers_per_portion", object.portionFibers);
    }
    if (object.portionProtein != null) {
      jsonGenerator.writeStringField("protein_per_portion", object.portionProtein);
    }
    if (object.portionSalt != null) {
      jsonGenerator.writeStringField("salt_per_portion", object.portionSalt);
    }
    if (object.portionSaturatedFat != null) {
      jsonGenerator.writeStringField("sat_fat_per_portion", object.portionSaturatedFat);
    }
    if (object.portionSugar != null) {
      jsonGenerator.writeStringField("sugar_per_portion", object.portionSugar);
    }
    if (object.portionUnitAmount != null) {
      jsonGenerator.writeStringField("portion_unit_amount", object.portionUnitAmount);
    }
    // A null field is skipped rather than written as JSON null. An all-null model therefore
    // serializes to {} when writeStartAndEnd is true, and parsing that {} sets no field.
    if (object.portionUnitName != null) {
      jsonGenerator.writeStringField("portion_unit_name", object.portionUnitName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
