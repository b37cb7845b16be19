package com.brivitro.android.entity;

/**
 * A link to a resource of the API (id and href attributes).
 */
public interface ResourceLink<T> {
    long getId();
}
