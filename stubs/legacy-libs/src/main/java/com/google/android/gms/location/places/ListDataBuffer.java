// Stand-in for the old Places API of play-services-places (not served): only the members the older
// version calls, written from its callers. Backed by android.location.Geocoder: predictions are the
// Geocoder's addresses for the query, a place id encodes the address's coordinates and text, and the
// current place is the address at the last known location.
package com.google.android.gms.location.places;

import android.os.Bundle;

import com.google.android.gms.common.data.DataBuffer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class ListDataBuffer<T> implements DataBuffer<T> {
    private final List<T> items;
    private boolean closed;

    ListDataBuffer(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return closed ? 0 : items.size();
    }

    @Override
    public Bundle getMetadata() {
        return null;
    }

    @Override
    public T get(int position) {
        return items.get(position);
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(closed ? new ArrayList<T>() : items).iterator();
    }

    @Override
    public Iterator<T> singleRefIterator() {
        return iterator();
    }

    @Override
    public void close() {
        release();
    }

    @Override
    public void release() {
        closed = true;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }
}
