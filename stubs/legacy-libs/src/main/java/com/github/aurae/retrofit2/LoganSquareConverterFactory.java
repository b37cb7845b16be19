// Stand-in for com.github.aurae.retrofit2:converter-logansquare (not served): a Retrofit converter
// factory over LoganSquare, with the one member the older version calls (create()). Written from
// its callers: bodies are JSON objects, lists of them, or maps of string to them.
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Parses response bodies and serializes request bodies with LoganSquare, but only for a class that
 * has a LoganSquare mapper, a List of such a class, or (for responses only) a Map from String to
 * such a class. Any other type gets null, so Retrofit moves on to its next converter factory.
 */
public final class LoganSquareConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class && isMapped((Class<?>) type)) {
            Class<?> cls = (Class<?>) type;
            return body -> {
                try {
                    return LoganSquare.parse(body.byteStream(), cls);
                } finally {
                    body.close();
                }
            };
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type raw = p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (raw == List.class && args[0] instanceof Class && isMapped((Class<?>) args[0])) {
                Class<?> cls = (Class<?>) args[0];
                return body -> {
                    try {
                        return LoganSquare.parseList(body.byteStream(), cls);
                    } finally {
                        body.close();
                    }
                };
            }
            if (raw == Map.class && args[0] == String.class && args[1] instanceof Class && isMapped((Class<?>) args[1])) {
                Class<?> cls = (Class<?>) args[1];
                return body -> {
                    try {
                        return LoganSquare.parseMap(body.byteStream(), cls);
                    } finally {
                        body.close();
                    }
                };
            }
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class && isMapped((Class<?>) type)) {
            return value -> RequestBody.create(JSON, LoganSquare.serialize(value));
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type[] args = p.getActualTypeArguments();
            if (p.getRawType() == List.class && args[0] instanceof Class && isMapped((Class<?>) args[0])) {
                Class<?> cls = (Class<?>) args[0];
                return value -> RequestBody.create(JSON, serializeList((List<?>) value, cls));
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String serializeList(List<?> list, Class cls) throws IOException {
        return LoganSquare.serialize((List) list, cls);
    }

    /**
     * LoganSquare.mapperFor throws when a class has no generated mapper, so the catch turns that
     * case into false.
     */
    private static boolean isMapped(Class<?> cls) {
        try {
            return LoganSquare.mapperFor(cls) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
