/*
 * Reads a T from a character stream and writes a T to a string.
 */
package com.brivitro.android.api;

import java.io.Reader;

interface Serializer<T> {
    T read(Reader s) throws Exception;
    String write(T source);
}
