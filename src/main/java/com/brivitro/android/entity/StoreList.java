/*
 * Holds one page of stores read from XML, with an optional total attribute giving how many stores
 * exist overall, and grows by merging later pages in through concat. hasAllStores compares the
 * number of stores held so far against that total. Equality and hashing cover both the list and
 * the total.
 */
package com.brivitro.android.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public final class StoreList extends ResourceList<Store> {

    /**
     * Store elements sit directly under the root element; when none are present the list is not
     * required.
     */
    @ElementList(empty = false, inline = true, required = false)
    private List<Store> list;

    @Attribute(required = false)
    private Long total;


    public StoreList() {
        this.list = new ArrayList<>();
        this.total = 0L;
    }

    /**
     * Keeps the caller's list object itself, so later changes through either reference are seen by
     * both.
     */
    public StoreList(final List<Store> list, final Long total) {
        this.list = list;
        this.total = total;
    }

    public StoreList(final StoreList other) {
        // Copies the entries into a new ArrayList, so adding to this list leaves the other's
        // untouched.
        this.list = new ArrayList<>(other.getList());
        this.total = other.getTotal();
    }

    public Long getTotal() {
        return total;
    }

    @Override
    protected List<Store> getList() {
        return this.list;
    }

    public boolean hasAllStores() {
        // The total must be non-null because it is unboxed here; for example, 20 stores against a
        // total of 50 gives false.
        return this.list.size() >= this.total;
    }

    public void concat(final StoreList other) {
        // An empty list takes over the other's list object and total, so both instances then share
        // that list; otherwise the other's entries go to the inherited addAll and the larger total
        // is kept, e.g. 50 and 48 keep 50.
        if (this.list.isEmpty()) {
            this.list = other.list;
            this.total = other.total;
        } else {
            addAll(other);
            this.total = Math.max(this.total, other.total);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreList storeList = (StoreList) o;

        // Both fields are compared null-aware, with the list compared by its contents.
        if (list != null ? !list.equals(storeList.list) : storeList.list != null) return false;
        return total != null ? total.equals(storeList.total) : storeList.total == null;

    }

    @Override
    public int hashCode() {
        int result = total != null ? total.hashCode() : 0;
        result = 31 * result + (list != null ? list.hashCode() : 0);
        return result;
    }
}
