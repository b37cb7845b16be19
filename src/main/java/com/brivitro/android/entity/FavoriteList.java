/*
 * A ResourceList of favorites read by SimpleXML, with inline favorite entries and a total
 * attribute.
 */
package com.brivitro.android.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public final class FavoriteList extends ResourceList<Favorite> {

    @ElementList(entry = "favorite", empty = false, inline = true, required = false)
    private List<Favorite> list = new ArrayList<>();

    /**
     * This is a primitive, so it holds 0 when the attribute is absent.
     */
    @Attribute(required = false)
    private long total;

    public long getTotal() {
        return total;
    }

    /**
     * True once the loaded count reaches the reported total.
     */
    public boolean hasAll() {
        // For example, 20 loaded with a total of 45 gives false. With a total of 0, any list, even
        // an empty one, gives true.
        return list.size() >= total;
    }

    @Override
    protected List<Favorite> getList() {
        return list;
    }
}
