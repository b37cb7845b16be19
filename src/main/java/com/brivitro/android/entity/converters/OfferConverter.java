package com.brivitro.android.entity.converters;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.Product;
import com.brivitro.android.rest.ApiMatcher;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

/**
 * Reads an element typed as the abstract Offer (e.g. a company's top offer) by its name: a
 * product element as Product, a brochure element as Brochure. Bound to Offer in the XML
 * Retrofit's registry.
 */
public class OfferConverter implements Converter<Offer> {

    private static final String ELEMENT_PRODUCT = "product";
    private static final String ELEMENT_BROCHURE = "brochure";

    private final Persister persister = new Persister(new ApiMatcher());

    @Override
    public Offer read(InputNode node) throws Exception {
        String name = node.getName();
        if (ELEMENT_PRODUCT.equals(name)) {
            return persister.read(Product.class, node, false);
        } else if (ELEMENT_BROCHURE.equals(name)) {
            return persister.read(Brochure.class, node, false);
        }
        throw new IllegalArgumentException("Unknown offer element: " + name);
    }

    /**
     * The app sends no offers as XML, so there is nothing to write.
     */
    @Override
    public void write(OutputNode node, Offer value) throws Exception {
        throw new UnsupportedOperationException("Offers are only read");
    }
}
