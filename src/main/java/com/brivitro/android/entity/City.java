/*
 * SimpleXML model of one city: id is read from an attribute, and title and the coordinates from
 * child elements. All are optional, and unknown content is ignored because strict is false.
 */
package com.brivitro.android.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "city", strict = false)
public class City {

    @Attribute(required = false)
    public long id;

    @Element(required = false)
    public String title;

    @Element(required = false)
    public double latitude;

    @Element(required = false)
    public double longitude;
}
