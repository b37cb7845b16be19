package com.brivitro.android.entity;

import java.util.AbstractList;
import java.util.List;

/**
 * A list resource of the API: a List view over the subclass's own (SimpleXML-mapped) list.
 */
public abstract class ResourceList<T> extends AbstractList<T> {

    protected abstract List<T> getList();

    @Override
    public T get(int index) {
        return getList().get(index);
    }

    @Override
    public int size() {
        return getList().size();
    }

    @Override
    public T set(int index, T element) {
        return getList().set(index, element);
    }

    @Override
    public void add(int index, T element) {
        getList().add(index, element);
    }

    @Override
    public T remove(int index) {
        return getList().remove(index);
    }
}
