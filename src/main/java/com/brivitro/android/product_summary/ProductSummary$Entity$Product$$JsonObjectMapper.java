/*
 * Converts a Product to and from JSON with Jackson's streaming API, mapping snake_case keys onto
 * differently named fields, for example eco_good to co2Info and fallback_title to detailedTitle.
 * parse checks for an opening object and loops over its keys, and parseField either reads a
 * scalar, builds a list, or hands a nested object to the matching mapper held in the static
 * fields. serialize writes the same keys in a fixed order, leaves out null fields, and nests each
 * sub-object through the same mappers. A key added to parseField needs a matching write in
 * serialize, or it is lost on a round trip.
 */
package com.brivitro.android.product_summary;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProductSummary$Entity$Product$$JsonObjectMapper extends JsonMapper<ProductSummary.Entity.Product> {
  /**
   * Nested mappers are looked up from LoganSquare once, when the class is initialised, and shared
   * by every parse and serialize call on this mapper.
   */
  private static final JsonMapper<ProductSummary.Entity.Product.EcoTopTenInfo> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_ECOTOPTENINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.EcoTopTenInfo.class);
  private static final JsonMapper<ProductSummary.Entity.Product.Comments> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_COMMENTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.Comments.class);
  private static final JsonMapper<ProductSummary.Entity.Product.FoodTrafficLight> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_FOODTRAFFICLIGHT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.FoodTrafficLight.class);
  private static final JsonMapper<ProductSummary.Entity.Product.Image> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.Image.class);
  private static final JsonMapper<ProductSummary.Entity.Product.GdaData> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_GDADATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.GdaData.class);
  private static final JsonMapper<ProductSummary.Entity.Product.WineTrafficLights> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_WINETRAFFICLIGHTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.WineTrafficLights.class);
  private static final JsonMapper<ProductSummary.Entity.Product.Offer> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_OFFER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.Offer.class);
  private static final JsonMapper<ProductSummary.Entity.Product.FairtradeInfo> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_FAIRTRADEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.FairtradeInfo.class);
  private static final JsonMapper<ProductSummary.Entity.Product.Co2Info> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_CO2INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.Co2Info.class);
  private static final JsonMapper<ProductSummary.Entity.Product.RedactionalContent> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_REDACTIONALCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.RedactionalContent.class);
  private static final JsonMapper<ProductSummary.Entity.Product.TestberichteDe> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_TESTBERICHTEDE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.TestberichteDe.class);
  private static final JsonMapper<ProductSummary.Entity.Product.NestleGdaData> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_NESTLEGDADATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.NestleGdaData.class);
  private static final JsonMapper<ProductSummary.Entity.Product.Rating> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_RATING__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.Rating.class);
  private static final JsonMapper<ProductSummary.Entity.Product.Lactonaut> COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_LACTONAUT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSummary.Entity.Product.Lactonaut.class);

  @Override
  public ProductSummary.Entity.Product parse(JsonParser jsonParser) throws IOException {
    ProductSummary.Entity.Product instance = new ProductSummary.Entity.Product();
    // A parser that has not been advanced has no current token, so stepping once puts it on the
    // opening brace; a parser handed over by a parent mapper already sits on the value and is left
    // as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, or any value that is not an object, is skipped and makes the result null, which
    // callers such as parseField below store as is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name; the loop ends at the brace closing this object, because
    // every value is fully consumed before the next pass.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, which is where parseField and the nested mappers expect
      // the parser to be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an object or array that parseField did not read, such as an unknown key;
      // after a nested parse or a list loop the parser sits on a closing token, where this call
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductSummary.Entity.Product instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("non_unique".equals(fieldName)) {
      // Booleans are read leniently: JSON null or a value that cannot be converted gives false,
      // and an integer other than zero gives true.
      instance.ambiguousEan = jsonParser.getValueAsBoolean();
    } else if ("category_name".equals(fieldName)) {
      instance.categoryName = jsonParser.getValueAsString(null);
    } else if ("category_tree".equals(fieldName)) {
      // The null check keeps JSON null as null instead of letting getValueAsInt turn it into 0; a
      // string such as "12" is converted to 12.
      instance.categoryTree = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("eco_good".equals(fieldName)) {
      // Nested objects go to their own mapper, which starts on the current opening brace and
      // returns with the parser on its closing brace; a JSON null here stores null.
      instance.co2Info = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_CO2INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("comments".equals(fieldName)) {
      instance.comments = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_COMMENTS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("fallback_title".equals(fieldName)) {
      // fallback_title fills detailedTitle, separate from title; getValueAsString(null) turns JSON
      // null, objects and arrays into null and numbers or booleans into their text.
      instance.detailedTitle = jsonParser.getValueAsString(null);
    } else if ("eco_top_ten".equals(fieldName)) {
      instance.ecoTopTenInfo = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_ECOTOPTENINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("enter_lma".equals(fieldName)) {
      instance.enterFoodTrafficLight = jsonParser.getValueAsBoolean();
    } else if ("fairtrade_info".equals(fieldName)) {
      instance.fairtradeInfo = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_FAIRTRADEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("lma".equals(fieldName)) {
      instance.foodTrafficLight = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_FOODTRAFFICLIGHT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("gallery_images".equals(fieldName)) {
      // Only a JSON array builds a list; null, an object or a scalar leaves gallery null rather
      // than empty, and the outer skipChildren then discards any object body.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductSummary.Entity.Product.Image> collection1 = new ArrayList<ProductSummary.Entity.Product.Image>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as null, comes back from the Image mapper as
          // null and is still added, so the list can hold null entries.
          ProductSummary.Entity.Product.Image collection1_item = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.gallery = collection1;
      } else {
        instance.gallery = null;
      }
    } else if ("gda".equals(fieldName)) {
      instance.gdaData = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_GDADATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("fairtrade_no_code".equals(fieldName)) {
      // Same null guard as category_tree, so isFairtrade can be true, false or unknown; other
      // values follow the lenient boolean rules.
      instance.isFairtrade = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("lactonaut".equals(fieldName)) {
      instance.lactonaut = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_LACTONAUT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mj_industry_whitelist".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection2 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Null elements are kept as null so positions match the input: [3, null, 5] becomes 3,
          // null, 5, while a non-numeric string element becomes 0.
          Integer collection2_item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
          collection2.add(collection2_item);
        }
        instance.mjIndustryWhitelist = collection2;
      } else {
        instance.mjIndustryWhitelist = null;
      }
    } else if ("nestle_gda".equals(fieldName)) {
      instance.nestleGdaData = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_NESTLEGDADATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("unvegan_info".equals(fieldName)) {
      instance.nonVeganInfo = jsonParser.getValueAsString(null);
    } else if ("ooffers".equals(fieldName)) {
      // Offers are read like gallery_images: a list only for a JSON array, null otherwise, with
      // non-object elements added as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductSummary.Entity.Product.Offer> collection3 = new ArrayList<ProductSummary.Entity.Product.Offer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProductSummary.Entity.Product.Offer collection3_item = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_OFFER__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(collection3_item);
        }
        instance.onlineOffers = collection3;
      } else {
        instance.onlineOffers = null;
      }
    } else if ("rating".equals(fieldName)) {
      instance.rating = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_RATING__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("redactional_content".equals(fieldName)) {
      instance.redactionalContent = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_REDACTIONALCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("test_berichte".equals(fieldName)) {
      instance.testberichteDe = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_TESTBERICHTEDE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("vegan_info".equals(fieldName)) {
      instance.veganInfo = jsonParser.getValueAsString(null);
    } else if ("wine_traffic_lights".equals(fieldName)) {
      instance.wineTrafficLights = COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_WINETRAFFICLIGHTS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false only the key-value pairs are written, so a caller that already
   * opened an object can add its own keys around them; nested objects below are written with true
   * so each gets its own braces.
   */
  @Override
  public void serialize(ProductSummary.Entity.Product object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Written without a null check, so non_unique appears in every output, even for a Product
    // parsed from JSON without that key.
    jsonGenerator.writeBooleanField("non_unique", object.ambiguousEan);
    if (object.categoryName != null) {
      jsonGenerator.writeStringField("category_name", object.categoryName);
    }
    // Null fields are left out rather than written as JSON null, so absent and null look the same
    // to a reader of this output.
    if (object.categoryTree != null) {
      jsonGenerator.writeNumberField("category_tree", object.categoryTree);
    }
    if (object.co2Info != null) {
      jsonGenerator.writeFieldName("eco_good");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_CO2INFO__JSONOBJECTMAPPER.serialize(object.co2Info, jsonGenerator, true);
    }
    if (object.comments != null) {
      jsonGenerator.writeFieldName("comments");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_COMMENTS__JSONOBJECTMAPPER.serialize(object.comments, jsonGenerator, true);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.detailedTitle != null) {
      jsonGenerator.writeStringField("fallback_title", object.detailedTitle);
    }
    if (object.ecoTopTenInfo != null) {
      jsonGenerator.writeFieldName("eco_top_ten");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_ECOTOPTENINFO__JSONOBJECTMAPPER.serialize(object.ecoTopTenInfo, jsonGenerator, true);
    }
    // Like non_unique, enter_lma is written on every call.
    jsonGenerator.writeBooleanField("enter_lma", object.enterFoodTrafficLight);
    if (object.fairtradeInfo != null) {
      jsonGenerator.writeFieldName("fairtrade_info");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_FAIRTRADEINFO__JSONOBJECTMAPPER.serialize(object.fairtradeInfo, jsonGenerator, true);
    }
    if (object.foodTrafficLight != null) {
      jsonGenerator.writeFieldName("lma");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_FOODTRAFFICLIGHT__JSONOBJECTMAPPER.serialize(object.foodTrafficLight, jsonGenerator, true);
    }

    // The list is written only when present; an empty list still produces an empty array, which
    // parses back as an empty list, not null.
    List<ProductSummary.Entity.Product.Image> lista = object.gallery;
    if (lista != null) {
      jsonGenerator.writeFieldName("gallery_images");
      jsonGenerator.writeStartArray();
      for (ProductSummary.Entity.Product.Image image : lista) {
        // Null entries are dropped, so a gallery holding null then A parses back as just A and
        // indexes shift.
        if (image != null) {
          COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_IMAGE__JSONOBJECTMAPPER.serialize(image, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.gdaData != null) {
      jsonGenerator.writeFieldName("gda");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_GDADATA__JSONOBJECTMAPPER.serialize(object.gdaData, jsonGenerator, true);
    }
    // isFairtrade is written only when known, keeping the three-state value of fairtrade_no_code
    // apart from false.
    if (object.isFairtrade != null) {
      jsonGenerator.writeBooleanField("fairtrade_no_code", object.isFairtrade);
    }
    if (object.lactonaut != null) {
      jsonGenerator.writeFieldName("lactonaut");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_LACTONAUT__JSONOBJECTMAPPER.serialize(object.lactonaut, jsonGenerator, true);
    }

    List<Integer> lista1 = object.mjIndustryWhitelist;
    if (lista1 != null) {
      jsonGenerator.writeFieldName("mj_industry_whitelist");
      jsonGenerator.writeStartArray();
      for (Integer integer : lista1) {
        // As with gallery, null numbers are skipped, so [3, null, 5] read by parseField is written
        // back as [3, 5].
        if (integer != null) {
          jsonGenerator.writeNumber(integer);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.nestleGdaData != null) {
      jsonGenerator.writeFieldName("nestle_gda");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_NESTLEGDADATA__JSONOBJECTMAPPER.serialize(object.nestleGdaData, jsonGenerator, true);
    }
    if (object.nonVeganInfo != null) {
      jsonGenerator.writeStringField("unvegan_info", object.nonVeganInfo);
    }

    List<ProductSummary.Entity.Product.Offer> lista2 = object.onlineOffers;
    if (lista2 != null) {
      // The key is spelled ooffers here and in parseField; both must change together.
      jsonGenerator.writeFieldName("ooffers");
      jsonGenerator.writeStartArray();
      for (ProductSummary.Entity.Product.Offer offer : lista2) {
        if (offer != null) {
          COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_OFFER__JSONOBJECTMAPPER.serialize(offer, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.rating != null) {
      jsonGenerator.writeFieldName("rating");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_RATING__JSONOBJECTMAPPER.serialize(object.rating, jsonGenerator, true);
    }
    if (object.redactionalContent != null) {
      jsonGenerator.writeFieldName("redactional_content");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_REDACTIONALCONTENT__JSONOBJECTMAPPER.serialize(object.redactionalContent, jsonGenerator, true);
    }
    if (object.testberichteDe != null) {
      jsonGenerator.writeFieldName("test_berichte");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_TESTBERICHTEDE__JSONOBJECTMAPPER.serialize(object.testberichteDe, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.veganInfo != null) {
      jsonGenerator.writeStringField("vegan_info", object.veganInfo);
    }
    if (object.wineTrafficLights != null) {
      jsonGenerator.writeFieldName("wine_traffic_lights");
      COM_BRIVITRO_ANDROID_PRODUCT_SUMMARY_PRODUCTSUMMARY_ENTITY_PRODUCT_WINETRAFFICLIGHTS__JSONOBJECTMAPPER.serialize(object.wineTrafficLights, jsonGenerator, true);
    }
    // Closes the object only if this call opened it, keeping braces balanced for callers that pass
    // false.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
