/*
 * Represents a user element that refers to a user through required id and href attributes, and
 * exposes only the id.
 */
package com.brivitro.android.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "user")
public final class UserLink implements ResourceLink<User> {

    @Attribute
    private long id;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    @Attribute
    private String href;


    public long getId() {
        return id;
    }
}
