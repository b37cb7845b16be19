package com.brivitro.android.rest;

import java.util.Date;

import org.simpleframework.xml.transform.Matcher;
import org.simpleframework.xml.transform.Transform;

/**
 * SimpleXML transforms of the offer API: dates through DateTransform; every other type keeps the
 * Persister's default.
 */
public class ApiMatcher implements Matcher {

    @Override
    public Transform match(Class type) throws Exception {
        if (Date.class.equals(type)) {
            return new DateTransform();
        }
        return null;
    }
}
