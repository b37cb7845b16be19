/*
 * Registers custom LoganSquare type converters for dates, polymorphic offers and char sequences in
 * LoganSquare's global registry. run must be called before any parse or serialize that meets these
 * field types. The offer converter picks Brochure or Product from a leading resource field and
 * hands the remaining fields to that class's generated mapper. On output it writes the same
 * resource tag before the mapped fields.
 */
package com.brivitro.android.rest;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Brochure$$JsonObjectMapper;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Product$$JsonObjectMapper;

import java.io.IOException;
import java.util.Date;

public class LoganSquareSetup {

    private LoganSquareSetup() {}

    public static void run() {
        LoganSquare.registerTypeConverter(Date.class, new DateConverter());
        LoganSquare.registerTypeConverter(Offer.class, new OfferConverter());
        LoganSquare.registerTypeConverter(CharSequence.class, new CharSequenceConverter());
    }

    private static class DateConverter implements TypeConverter<Date> {
        /**
         * One shared DateTransform handles both reading and writing, so both directions use the
         * same date form.
         */
        private final static DateTransform DATE_TRANSFORM = new DateTransform();

        @Override
        public Date parse(JsonParser parser) throws IOException {
            return DATE_TRANSFORM.read(parser.getText());
        }

        @Override
        public void serialize(Date object, String fieldName, boolean writeFieldNameForObject, JsonGenerator generator) throws IOException {
            // The field name is written only when the date is a field of an enclosing object.
            if (writeFieldNameForObject) {
                generator.writeFieldName(fieldName);
            }

            generator.writeString(DATE_TRANSFORM.write(object));
        }
    }

    private static class OfferConverter implements TypeConverter<Offer> {

        @Override
        public Offer parse(JsonParser parser) throws IOException {
            JsonMapper<? super Offer> mapper = null;
            Offer offer = null;

            // At the start of a top-level parse the parser has no current token yet, so it is
            // advanced onto the first one.
            if (parser.getCurrentToken() == null) {
                parser.nextToken();
            }

            // Anything other than an object, such as a null or a string, is skipped and maps to
            // null.
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                parser.skipChildren();
                return null;
            }

            // the first field names the concrete offer type
            String firstField = parser.nextFieldName();
            if (firstField == null) {
                return null;
            }

            // resource has to be the first field. {"resource":"brochure","id":5} yields a Brochure
            // whose mapper gets id. With {"id":5,"resource":"product"} or an unknown type, offer
            // stays null, the loop below only skips fields, and null is returned.
            if (firstField.equals("resource")) {
                String resourceType = parser.nextTextValue();

                if (resourceType.equals("brochure")) {
                    offer = new Brochure();
                    //noinspection unchecked
                    mapper = (JsonMapper<? super Offer>) (JsonMapper) new Brochure$$JsonObjectMapper();
                } else if (resourceType.equals("product")) {
                    offer = new Product();
                    //noinspection unchecked
                    mapper = (JsonMapper<? super Offer>) (JsonMapper) new Product$$JsonObjectMapper();
                }
            }

            while (parser.nextToken() != JsonToken.END_OBJECT) {
                if (offer != null) {
                    String fieldName = parser.getCurrentName();
                    // Moves from the field name onto its value, which parseField expects as the
                    // current token.
                    parser.nextToken();
                    //noinspection ConstantConditions
                    mapper.parseField(offer, fieldName, parser);
                }
                // If the mapper ignored a field whose value is an object or array, or no offer is
                // mapped, this skips that value whole. Otherwise its inner END_OBJECT would end the
                // loop early.
                parser.skipChildren();
            }

            return offer;
        }

        @Override
        public void serialize(Offer object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
            // A class with no LoganSquare mapper writes nothing, not even the field name.
            if (!LoganSquare.supports(object.getClass())) {
                return;
            }

            //noinspection unchecked
            JsonMapper<? super Offer> mapper = (JsonMapper<? super Offer>) LoganSquare.mapperFor(object.getClass());

            if (writeFieldNameForObject) {
                jsonGenerator.writeFieldName(fieldName);
            }

            jsonGenerator.writeStartObject();
            jsonGenerator.writeFieldName("resource");

            // Every offer that is not a Brochure is tagged product.
            if (object instanceof Brochure) {
                jsonGenerator.writeString("brochure");
            } else {
                jsonGenerator.writeString("product");
            }

            // Passing false stops the mapper from opening its own object, so its fields land in
            // the object that already holds resource.
            mapper.serialize(object, jsonGenerator, false);
            jsonGenerator.writeEndObject();
        }
    }

    private static class CharSequenceConverter implements TypeConverter<CharSequence> {

        @Override
        public CharSequence parse(JsonParser jp) throws IOException {
            // A JSON null maps to null. Any other scalar, numbers included, is returned as its
            // text.
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                return null;
            }
            return jp.getText();
        }

        @Override
        public void serialize(CharSequence object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
            if (writeFieldNameForObject) {
                jsonGenerator.writeFieldName(fieldName);
            }

            jsonGenerator.writeString(object.toString());
        }
    }
}
