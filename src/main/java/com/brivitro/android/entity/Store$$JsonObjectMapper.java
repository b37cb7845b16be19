/*
 * Converts Store objects to and from JSON with the Jackson streaming parser and generator, keyed
 * by the Java field names in camelCase. parse checks for an opening object, then hands each key
 * and its value to parseField, which fills the matching field. Nested objects and their lists are
 * handed to the per-type mappers held in the static fields. serialize writes the same keys in the
 * same alphabetical order, leaves out null references and always writes primitives. A JSON
 * document produced by serialize therefore parses back into an equal set of non-null fields.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;
import java.util.List;

public final class Store$$JsonObjectMapper extends JsonMapper<Store> {
  /**
   * Nested mappers are looked up once when the class loads and are shared by every call. The Image
   * mapper is used both for the single logo and for each entry of the images list.
   */
  private static final JsonMapper<Store.Address> COM_BRIVITRO_ANDROID_ENTITY_STORE_ADDRESS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Store.Address.class);
  private static final JsonMapper<Company> COM_BRIVITRO_ANDROID_ENTITY_COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Company.class);
  private static final JsonMapper<Store.Hour> COM_BRIVITRO_ANDROID_ENTITY_STORE_HOUR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Store.Hour.class);
  private static final JsonMapper<Image> COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);
  private static final JsonMapper<IndustryLink> COM_BRIVITRO_ANDROID_ENTITY_INDUSTRYLINK__JSONOBJECTMAPPER = LoganSquare.mapperFor(IndustryLink.class);

  @Override
  public Store parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    Store instance = new Store();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token. A parser already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, produces null instead of a
    // Store. skipChildren steps over a whole array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value, lets parseField consume that value and then
    // calls skipChildren. For a key parseField does not know, such as {"extra":{"a":1}},
    // skipChildren jumps past the whole nested value, so the next nextToken lands on the following
    // key.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Store instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Keys match only by exact, case-sensitive name. A key that matches no branch leaves the
    // instance untouched, and a repeated key overwrites the earlier value.
    if ("address".equals(fieldName)) {
      instance.address = COM_BRIVITRO_ANDROID_ENTITY_STORE_ADDRESS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("barrierFree".equals(fieldName)) {
      // getValueAsBoolean falls back to false for a JSON null or a missing value, so absent and
      // false cannot be told apart after parsing.
      instance.barrierFree = jsonParser.getValueAsBoolean();
    } else if ("bonusCard".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null and for an object or array, so these
      // string fields stay null rather than holding text.
      instance.bonusCard = jsonParser.getValueAsString(null);
    } else if ("company".equals(fieldName)) {
      instance.company = COM_BRIVITRO_ANDROID_ENTITY_COMPANY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("distance".equals(fieldName)) {
      // Only distance keeps an explicit null. Any other token is read as a double and narrowed to
      // Float, so 1.25 becomes 1.25f and a very precise value loses digits.
      instance.distance = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? new Float(jsonParser.getValueAsDouble()) : null;
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("fax".equals(fieldName)) {
      instance.fax = jsonParser.getValueAsString(null);
    } else if ("hasBrochures".equals(fieldName)) {
      instance.hasBrochures = jsonParser.getValueAsBoolean();
    } else if ("hasProducts".equals(fieldName)) {
      instance.hasProducts = jsonParser.getValueAsBoolean();
    } else if ("homepage".equals(fieldName)) {
      instance.homepage = jsonParser.getValueAsString(null);
    } else if ("hourText".equals(fieldName)) {
      instance.hourText = jsonParser.getValueAsString(null);
    } else if ("hours".equals(fieldName)) {
      // A value that is not an array, including null or an object, sets the list to null. An empty
      // array [] gives an empty list, so null and empty stay distinct.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<Store.Hour> collection1 = new ArrayList<Store.Hour>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Store.Hour simpleItem1;
          // The nested mapper returns null for a JSON null element, and that null is still added,
          // so [null, {...}] gives a list of size two whose first entry is null.
          simpleItem1 = COM_BRIVITRO_ANDROID_ENTITY_STORE_HOUR__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleItem1);
        }
        instance.hours = collection1;
      } else {
        instance.hours = null;
      }
    } else if ("id".equals(fieldName)) {
      // A missing or null id parses as 0, the same default as a Store built with the no-argument
      // constructor.
      instance.id = jsonParser.getValueAsLong();
    } else if ("images".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<Image> collection4 = new ArrayList<Image>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Image simpleItem4;
          simpleItem4 = COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(simpleItem4);
        }
        instance.images = collection4;
      } else {
        instance.images = null;
      }
    } else if ("industry".equals(fieldName)) {
      instance.industry = COM_BRIVITRO_ANDROID_ENTITY_INDUSTRYLINK__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("latitude".equals(fieldName)) {
      // latitude and longitude default to 0.0 when the value is null, so a store without
      // coordinates cannot be told apart from one at 0,0.
      instance.latitude = jsonParser.getValueAsDouble();
    } else if ("logo".equals(fieldName)) {
      instance.logo = COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("number".equals(fieldName)) {
      instance.number = jsonParser.getValueAsString(null);
    } else if ("parking".equals(fieldName)) {
      instance.parking = jsonParser.getValueAsString(null);
    } else if ("payment".equals(fieldName)) {
      instance.payment = jsonParser.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("section".equals(fieldName)) {
      instance.section = jsonParser.getValueAsString(null);
    } else if ("service".equals(fieldName)) {
      instance.service = jsonParser.getValueAsString(null);
    } else if ("subtitle".equals(fieldName)) {
      instance.subtitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("toilet".equals(fieldName)) {
      instance.toilet = jsonParser.getValueAsBoolean();
    } else if ("trackingBugs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<String> collection8 = new ArrayList<String>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          String trackingBugsItem;
          // A null entry in the array is stored as a null String in the list.
          trackingBugsItem = jsonParser.getValueAsString(null);
          collection8.add(trackingBugsItem);
        }
        instance.trackingBugs = collection8;
      } else {
        instance.trackingBugs = null;
      }
    }
  }

  @Override
  public void serialize(Store object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // When writeStartAndEnd is false only the fields are written, so the caller must already have
    // opened an object and must close it afterwards.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null object references are left out entirely rather than written as JSON null. On parse the
    // field then stays at its constructor default of null.
    if (object.getAddress() != null) {
      jsonGenerator.writeFieldName("address");
      COM_BRIVITRO_ANDROID_ENTITY_STORE_ADDRESS__JSONOBJECTMAPPER.serialize(object.getAddress(), jsonGenerator, true);
    }
    // Primitive fields are always written, even when they still hold their defaults of false, 0 or
    // 0.0.
    jsonGenerator.writeBooleanField("barrierFree", object.getBarrierFree());
    if (object.getBonusCard() != null) {
      jsonGenerator.writeStringField("bonusCard", object.getBonusCard());
    }
    if (object.getCompany() != null) {
      jsonGenerator.writeFieldName("company");
      COM_BRIVITRO_ANDROID_ENTITY_COMPANY__JSONOBJECTMAPPER.serialize(object.getCompany(), jsonGenerator, true);
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    // The field is read directly because getDistance returns formatted text, not the number. It is
    // written back as a float, matching the narrowing on parse.
    if (object.distance != null) {
      jsonGenerator.writeNumberField("distance", object.distance.floatValue());
    }
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    // fax, hourText, hours and industry have no getter of that form on Store, so they are read
    // straight from the package-visible fields.
    if (object.fax != null) {
      jsonGenerator.writeStringField("fax", object.fax);
    }
    jsonGenerator.writeBooleanField("hasBrochures", object.hasBrochures());
    jsonGenerator.writeBooleanField("hasProducts", object.hasProducts());
    if (object.getHomepage() != null) {
      jsonGenerator.writeStringField("homepage", object.getHomepage());
    }
    if (object.hourText != null) {
      jsonGenerator.writeStringField("hourText", object.hourText);
    }
    List<Store.Hour> lslocalhours = object.hours;
    if (lslocalhours != null) {
      jsonGenerator.writeFieldName("hours");
      jsonGenerator.writeStartArray();
      for (Store.Hour _item : lslocalhours) {
        // Null entries in a list are skipped, so a list [h1, null, h2] is written as a two-element
        // array. The list therefore does not survive a write and re-read with its nulls.
        if (_item != null) {
          COM_BRIVITRO_ANDROID_ENTITY_STORE_HOUR__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // id is always written, so a Store with no id set goes out as "id":0.
    jsonGenerator.writeNumberField("id", object.getId());
    List<Image> lslocalimages = object.getImages();
    if (lslocalimages != null) {
      jsonGenerator.writeFieldName("images");
      jsonGenerator.writeStartArray();
      for (Image _item : lslocalimages) {
        if (_item != null) {
          COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.industry != null) {
      jsonGenerator.writeFieldName("industry");
      COM_BRIVITRO_ANDROID_ENTITY_INDUSTRYLINK__JSONOBJECTMAPPER.serialize(object.industry, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("latitude", object.getLatitude());
    if (object.getLogo() != null) {
      jsonGenerator.writeFieldName("logo");
      COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER.serialize(object.getLogo(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("longitude", object.getLongitude());
    if (object.getNumber() != null) {
      jsonGenerator.writeStringField("number", object.getNumber());
    }
    if (object.getParking() != null) {
      jsonGenerator.writeStringField("parking", object.getParking());
    }
    if (object.getPayment() != null) {
      jsonGenerator.writeStringField("payment", object.getPayment());
    }
    if (object.getPhone() != null) {
      jsonGenerator.writeStringField("phone", object.getPhone());
    }
    if (object.getSection() != null) {
      jsonGenerator.writeStringField("section", object.getSection());
    }
    if (object.getService() != null) {
      jsonGenerator.writeStringField("service", object.getService());
    }
    if (object.getSubtitle() != null) {
      jsonGenerator.writeStringField("subtitle", object.getSubtitle());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    jsonGenerator.writeBooleanField("toilet", object.getToilet());
    List<String> lslocaltrackingBugs = object.getTrackingBugs();
    if (lslocaltrackingBugs != null) {
      jsonGenerator.writeFieldName("trackingBugs");
      jsonGenerator.writeStartArray();
      for (String _item : lslocaltrackingBugs) {
        // Null strings are dropped in the same way as null Hour and Image entries.
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // This must pair with the writeStartObject call above, so both checks read the same flag.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
