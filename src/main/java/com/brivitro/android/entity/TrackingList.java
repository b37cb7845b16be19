/*
 * Simple XML list of Tracking entries under a "trackings" root, written inline with no wrapper
 * element. getList returns the backing list itself.
 */
package com.brivitro.android.entity;

import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "trackings")
public final class TrackingList extends ResourceList<Tracking> {

    @ElementList(inline = true)
    private List<Tracking> list = new LinkedList<>();

    @Override
    protected List<Tracking> getList() {
        return list;
    }
}
