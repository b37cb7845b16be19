/*
 * SimpleXML target wrapping the offers element of a result document. The field starts as an empty
 * OfferList, and other elements are ignored because strict is false.
 */
package com.brivitro.android.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of the offer endpoints: {@code <result><offers total="n">product/brochure...</offers></result>}.
 */
@Root(name = "result", strict = false)
public class OfferResult {

    @Element(name = "offers", required = false)
    private OfferList offers = new OfferList();

    public OfferList getOffers() {
        return offers;
    }
}
