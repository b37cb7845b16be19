/*
 * Declares the Retrofit calls for creating a user, adding, removing and listing that user's
 * favourites, and posting a Searchagentmigration.
 */
package com.brivitro.android.rest;

import com.brivitro.android.entity.Favorite;
import com.brivitro.android.entity.FavoriteResult;
import com.brivitro.android.entity.Searchagentmigration;
import com.brivitro.android.entity.User;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Users and their favourite stores (XML).
 */
public interface UserService {

    /**
     * Unlike the others this returns a Call, so nothing is sent until the caller runs execute or
     * enqueue on it.
     */
    @POST("users")
    Call<User> postUser(@Body User user);

    /**
     * Wrapping in Response hands callers the HTTP status instead of an error for non-2xx answers.
     */
    @POST("users/{user_id}/favorites")
    Single<Response<Favorite>> postUserFavorite(@Path("user_id") long userId, @Body Favorite favorite);

    @DELETE("users/{user_id}/favorites/{favorite_id}")
    Single<Response<Void>> deleteUserFavorite(@Path("user_id") long userId, @Path("favorite_id") String favoriteApiId);

    @GET("users/{user_id}/favorites")
    Single<FavoriteResult> getUserFavorites(@Path("user_id") long userId, @Query("limit") String limit);

    @POST("searchagentmigrations")
    Single<Searchagentmigration> postSearchagentmigration(@Body Searchagentmigration searchagentmigration);
}
