/*
 * A user read from XML, with an optional id attribute and a required username element; the name
 * can only be set to a non-empty value.
 */
package com.brivitro.android.entity;

import android.text.TextUtils;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public final class User {

    @Attribute(name = "id", required = false)
    private Long mId;

    @SuppressWarnings("FieldCanBeLocal")
    @Element(name = "username")
    private String mUserName;


    public Long getId() {
        return mId;
    }

    public void setUserName(String userName) {
        // TextUtils.isEmpty is true for both null and "", so either one throws.
        if (TextUtils.isEmpty(userName)) {
            throw new IllegalArgumentException("Empty string");
        }

        mUserName = userName;
    }
}
