/*
 * Lets the tape ObjectQueue store each element as LoganSquare JSON bytes. from() parses the stored
 * bytes back into the configured type, and toStream() writes the element's JSON to the queue's
 * stream.
 */
package com.brivitro.android.tracking;

import com.bluelinelabs.logansquare.LoganSquare;
import com.squareup.tape2.ObjectQueue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Converts T objects to and from byte arrays using logan square.
 */
public class ObjectQueueLoganSquareConverter<T> implements ObjectQueue.Converter<T> {

    /**
     * LoganSquare needs the class token to find the right mapper, because the generic type T is
     * not available at runtime.
     */
    private final Class<T> type;

    public ObjectQueueLoganSquareConverter(Class<T> type) {
        this.type = type;
    }

    @Override
    public T from(byte[] bytes) throws IOException {
        return LoganSquare.parse(new ByteArrayInputStream(bytes), type);
    }

    @Override
    public void toStream(T o, OutputStream bytes) throws IOException {
        LoganSquare.serialize(o, bytes);
    }
}
