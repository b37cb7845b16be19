/*
 * Serializer built on the Simple XML library. One static Persister is shared by all instances and
 * type parameters, and it converts Date values through DateTransform.
 */
package com.brivitro.android.api;

import com.brivitro.android.rest.DateTransform;

import java.io.CharArrayWriter;
import java.io.Reader;
import java.util.Date;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.Matcher;
import org.simpleframework.xml.transform.Transform;

final class SimpleXmlSerializer<T> implements Serializer<T> {
    private static final org.simpleframework.xml.Serializer sSerializer = new Persister(new Matcher() {
        @Override
        public Transform<?> match(Class type) throws Exception {
            if (type.equals(Date.class)) {
                return new DateTransform();
            } else {
                // Returning null lets the Persister use its default transform for every type other
                // than Date.
                return null;
            }
        }
    });
    private final Class<T> mType;

    public SimpleXmlSerializer(Class<T> type) {
        mType = type;
    }

    @Override
    public T read(Reader s) throws Exception {
        // Non-strict mode ignores XML elements and attributes that the model class does not
        // declare, where strict mode would fail on them.
        return sSerializer.read(mType, s, false);
    }

    @Override
    public String write(T source) {
        CharArrayWriter out = new CharArrayWriter();
        try {
            sSerializer.write(source, out);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, because write declares no checked exceptions.
            throw new RuntimeException("Error serializing object", e);
        }
        return out.toString();
    }
}
