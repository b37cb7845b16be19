/*
 * SimpleXML target for a result document holding a list of City entries. Unknown elements are
 * ignored because strict is false, and the list field starts out empty.
 */
package com.brivitro.android.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer of the city endpoints: {@code <result><cities><city .../>...</cities></result>}.
 */
@Root(name = "result", strict = false)
public class CityResult {

    @ElementList(name = "cities", entry = "city", required = false)
    public List<City> cities = new ArrayList<>();
}
