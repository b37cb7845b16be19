/*
 * A brochure paired with the offers related to it, readable from XML through Simple XML
 * annotations and from JSON through LoganSquare. In XML the offers sit under a related_offers path
 * as inline product and brochure entries merged into one List of Offer. In JSON they are wrapped
 * as {"offers":[...]}, which RelatedOffersConverter unwraps on parse and rewraps on serialize.
 */
package com.brivitro.android.entity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root
@JsonObject
public class BrochurePageflip {
	/**
	 * Required in XML; in JSON it is optional and stays null when absent.
	 */
	@Element
	@JsonField
	Brochure brochure;

	/**
	 * Product and brochure entries are collected into the same list, and either kind may be
	 * absent.
	 */
	@ElementListUnion({
			@ElementList(entry="product", type=Product.class, inline=true, required=false),
			@ElementList(entry="brochure", type=Brochure.class, inline=true, required=false)
	})
	@Path("related_offers")
	@JsonField(typeConverter = RelatedOffersConverter.class)
	List<Offer> relatedOffers;

	/**
	 * The no-arg constructor starts with an empty list; JSON parsing may still replace it with
	 * null when the wrapper lacks an offers array.
	 */
	public BrochurePageflip() {
		brochure = null;
		relatedOffers = new ArrayList<>();
	}

	public BrochurePageflip(Brochure brochure, List<Offer> relatedOffers) {
		this.brochure = brochure;
		this.relatedOffers = relatedOffers;
	}

	public Brochure getBrochure() {
		return brochure;
	}

	public List<Offer> getRelatedOffers() {
		return relatedOffers;
	}

	/**
	 * Bridges the List field and the {"offers":[...]} JSON shape by delegating to the generated
	 * RelatedOffers mapper.
	 */
	static class RelatedOffersConverter implements TypeConverter<List<Offer>> {

		@Override
		public List<Offer> parse(JsonParser jsonParser) throws IOException {
			RelatedOffers wrapper = LoganSquare.mapperFor(RelatedOffers.class).parse(jsonParser);
			// Only a non-object value (the wrapper mapper returns null) yields an empty list; an
			// object without an offers array yields null.
			return wrapper != null ? wrapper.offers : new ArrayList<>();
		}

		@Override
		public void serialize(List<Offer> object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
			RelatedOffers o = new RelatedOffers();
			o.offers = object;
			// When the caller already wrote the field name, writeFieldNameForObject is false and
			// only the wrapper object is emitted.
			if (writeFieldNameForObject) {
				jsonGenerator.writeFieldName(fieldName);
			}
			LoganSquare.mapperFor(RelatedOffers.class).serialize(o, jsonGenerator, true);
		}

		/**
		 * Exists only as a JSON container; it is package-private to this converter.
		 */
		@JsonObject
		static class RelatedOffers {
			@JsonField
			List<Offer> offers;
		}
	}
}
