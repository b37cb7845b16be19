/*
 * Reads and writes Brochure objects as JSON with LoganSquare's streaming Jackson API. parse walks
 * one JSON object token by token and hands each field to parseField, which fills the matching
 * Brochure member. Nested objects go to the Company, Image, Brochure.PageList and Store mappers,
 * and both dates go to a shared Date converter. serialize does the reverse and writes a field only
 * when its value is non-null, except favored and id, which are always written. The JSON keys match
 * the Brochure members except pageResult, which fills pages.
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
import java.util.Date;
import java.util.List;

public final class Brochure$$JsonObjectMapper extends JsonMapper<Brochure> {
	/**
	 * Filled on the first call to getjava_util_Date_type_converter and reused by both date fields
	 * after that, so read it only through that method.
	 */
	private static TypeConverter<Date> java_util_Date_type_converter;
	/**
	 * Each nested mapper is resolved once, when this class is initialised, and shared by every
	 * parse and serialize call.
	 */
	private static final JsonMapper<Store> COM_BRIVITRO_ANDROID_ENTITY_STORE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Store.class);
	private static final JsonMapper<Brochure.PageList> COM_BRIVITRO_ANDROID_ENTITY_BROCHURE_PAGELIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(Brochure.PageList.class);
	private static final JsonMapper<Image> COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);
	private static final JsonMapper<Company> COM_BRIVITRO_ANDROID_ENTITY_COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Company.class);

	@Override
	public Brochure parse(JsonParser jsonParser) throws IOException {
		Brochure instance = new Brochure();
		// A fresh parser has no current token yet, so it is advanced once. When the caller has
		// already placed it on the value, it stays where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object, such as a JSON null for an embedded brochure, is skipped
		// whole and yields null rather than an empty Brochure.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a FIELD_NAME token. The following nextToken moves onto its value, so
		// parseField sees the value as the current token.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// When parseField ignored a field whose value is an object or array, this skips to its
			// end so the loop resumes at the next name. After a nested value has been consumed,
			// the parser already sits on its closing token and nothing is skipped.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Brochure instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Names not matched below are ignored, so unknown JSON keys leave the Brochure unchanged.
		if ("company".equals(fieldName)) {
			instance.setCompany(COM_BRIVITRO_ANDROID_ENTITY_COMPANY__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("favored".equals(fieldName)) {
			instance.favored = jsonParser.getValueAsBoolean();
		} else if ("id".equals(fieldName)) {
			instance.setId(jsonParser.getValueAsLong());
		} else if ("logo".equals(fieldName)) {
			instance.logo = COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("number".equals(fieldName)) {
			// Because of the null default, a JSON null gives a null number rather than a string.
			instance.number = jsonParser.getValueAsString(null);
		} else if ("pageResult".equals(fieldName)) {
			// The JSON key pageResult fills the pages member.
			instance.pages = COM_BRIVITRO_ANDROID_ENTITY_BROCHURE_PAGELIST__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("performance".equals(fieldName)) {
			// A JSON null keeps performance null. Any other value is read as a double and narrowed
			// to a Float, so 0.1 is stored as the nearest float.
			instance.performance = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : new Float(jsonParser.getValueAsDouble());
		} else if ("store".equals(fieldName)) {
			instance.store = COM_BRIVITRO_ANDROID_ENTITY_STORE__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		} else if ("trackingBugs".equals(fieldName)) {
			// An array becomes an ArrayList in source order, and JSON null entries stay as null
			// elements, so ["a", null] gives [a, null]. Any non-array value, including null, sets
			// the list to null.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String value = jsonParser.getValueAsString(null);
					collection.add(value);
				}
				instance.trackingBugs = collection;
			} else {
				instance.trackingBugs = null;
			}
		} else if ("validFrom".equals(fieldName)) {
			instance.validFrom = getjava_util_Date_type_converter().parse(jsonParser);
		} else if ("validTo".equals(fieldName)) {
			instance.validTo = getjava_util_Date_type_converter().parse(jsonParser);
		}
		
	}

	@Override
	public void serialize(Brochure object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With writeStartAndEnd false, the fields go into an object the caller has already opened
		// and will close itself.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		if (object.getCompany() != null) {
			jsonGenerator.writeFieldName("company");
			COM_BRIVITRO_ANDROID_ENTITY_COMPANY__JSONOBJECTMAPPER.serialize(object.getCompany(), jsonGenerator, true);
		}
		
		// favored and id are primitives, so they are always present, as false and 0 when never
		// set.
		jsonGenerator.writeBooleanField("favored", object.favored);
		jsonGenerator.writeNumberField("id", object.getId());
		if (object.getLogo() != null) {
			jsonGenerator.writeFieldName("logo");
			COM_BRIVITRO_ANDROID_ENTITY_IMAGE__JSONOBJECTMAPPER.serialize(object.getLogo(), jsonGenerator, true);
		}
		
		if (object.getNumber() != null) {
			jsonGenerator.writeStringField("number", object.getNumber());
		}
		
		if (object.getPages() != null) {
			jsonGenerator.writeFieldName("pageResult");
			COM_BRIVITRO_ANDROID_ENTITY_BROCHURE_PAGELIST__JSONOBJECTMAPPER.serialize(object.getPages(), jsonGenerator, true);
		}
		
		if (object.getPerformance() != null) {
			jsonGenerator.writeNumberField("performance", object.getPerformance().floatValue());
		}
		
		if (object.getStore() != null) {
			jsonGenerator.writeFieldName("store");
			COM_BRIVITRO_ANDROID_ENTITY_STORE__JSONOBJECTMAPPER.serialize(object.getStore(), jsonGenerator, true);
		}
		
		if (object.getTitle() != null) {
			jsonGenerator.writeStringField("title", object.getTitle());
		}
		
		// Null elements are left out of the array, so [a, null, b] is written as [a, b]. An empty
		// list still produces an empty array, while a null list omits the key.
		List<String> lists = object.getTrackingBugs();
		if (lists != null) {
			jsonGenerator.writeFieldName("trackingBugs");
			jsonGenerator.writeStartArray();
			for (String lists_elem : lists) {
				if (lists_elem != null) {
					jsonGenerator.writeString(lists_elem);
				}
			}
			jsonGenerator.writeEndArray();
		}
		
		if (object.getValidFrom() != null) {
			// The true argument makes the converter write the validFrom name itself, which is why
			// no writeFieldName comes first. The value's format is whatever the registered Date
			// converter produces.
			getjava_util_Date_type_converter().serialize(object.getValidFrom(), "validFrom", true, jsonGenerator);
		}
		if (object.getValidTo() != null) {
			getjava_util_Date_type_converter().serialize(object.getValidTo(), "validTo", true, jsonGenerator);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

	// Looked up lazily on first use
	private static final TypeConverter<Date> getjava_util_Date_type_converter() {
		// Once set, the field is never cleared, so every later call returns the cached converter
		// without a new lookup.
		if (java_util_Date_type_converter == null) {
			java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
		}
		return java_util_Date_type_converter;
	}
}
