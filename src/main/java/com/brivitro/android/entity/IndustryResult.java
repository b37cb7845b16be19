/*
 * SimpleXML target for a result document carrying a list of industries. The list starts empty, and
 * getIndustries returns the field itself, so callers share it and can change it.
 */
package com.brivitro.android.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer of the industry endpoints: {@code <result><industries><industry .../>...</industries></result>}.
 */
@Root(name = "result", strict = false)
public class IndustryResult {

    @ElementList(name = "industries", entry = "industry", required = false)
    private List<Industry> industries = new ArrayList<>();

    public List<Industry> getIndustries() {
        return industries;
    }
}
