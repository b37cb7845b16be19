/*
 * Maps a model class to the URL path that Client requests for it.
 */
package com.brivitro.android.api;

public interface ServiceEndpointMapper {
    String getPathForModel(Class<?> clazz);
}
