/*
 * A ResourceList of companies read by SimpleXML. Company elements sit inline in the mapped
 * element, and total comes from an attribute, so getTotal returns null when that attribute is
 * missing.
 */
package com.brivitro.android.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public final class CompanyList extends ResourceList<Company> {

    @ElementList(entry = "company", empty = false, inline = true, required = false)
    private List<Company> list = new ArrayList<>();

    @Attribute(required = false)
    private Long total;

    public Long getTotal() {
        return total;
    }

    @Override
    protected List<Company> getList() {
        return list;
    }
}
