/*
 * Wraps the favorites element of a result document. The field starts as an empty FavoriteList, and
 * getFavorites returns that field itself.
 */
package com.brivitro.android.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of GET users/{id}/favorites: {@code <result><favorites total="n"><favorite .../>...</favorites></result>}.
 */
@Root(name = "result", strict = false)
public class FavoriteResult {

    @Element(name = "favorites", required = false)
    private FavoriteList favorites = new FavoriteList();

    public FavoriteList getFavorites() {
        return favorites;
    }
}
