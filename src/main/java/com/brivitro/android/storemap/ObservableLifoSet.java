package com.brivitro.android.storemap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A set with a capacity: adding beyond it drops the element added longest ago. Every element that
 * leaves the set (dropped, or by clear) is reported through removed().
 */
public class ObservableLifoSet<T> implements Iterable<T> {
    private final int capacity;
    private final LinkedHashSet<T> elements = new LinkedHashSet<>();
    private final Subject<T> removed = PublishSubject.create();

    public ObservableLifoSet(int capacity) {
        this.capacity = capacity;
    }

    /** Adds the element as the newest; an equal element already held is replaced. */
    public void add(T element) {
        for (T old : new ArrayList<>(elements)) {
            if (old.equals(element)) {
                // the replaced copy leaves the set
                elements.remove(old);
                removed.onNext(old);
            }
        }
        elements.add(element);
        while (elements.size() > capacity) {
            Iterator<T> it = elements.iterator();
            T oldest = it.next();
            it.remove();
            removed.onNext(oldest);
        }
    }

    public boolean contains(T element) {
        return elements.contains(element);
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public int size() {
        return elements.size();
    }

    public void clear() {
        List<T> all = new ArrayList<>(elements);
        elements.clear();
        for (T element : all) {
            removed.onNext(element);
        }
    }

    public Observable<T> removed() {
        return removed;
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(elements).iterator();
    }
}
