package com.brivitro.android.rest;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Suggestion;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Search-as-you-type suggestions of the offer API (JSON): search terms, brochures and companies
 * matching what was typed so far, near the given position.
 */
public interface SuggestionsService {

    @GET("suggestions")
    Single<Suggestions> getSuggestions(@Query("search") CharSequence query, @Query("geo") String geo);

    @JsonObject
    class Suggestions {
        @JsonField
        public List<Suggestion> suggestions = new ArrayList<>();
        @JsonField
        public List<Brochure> brochures = new ArrayList<>();
        @JsonField
        public List<Company> companies = new ArrayList<>();
    }
}
