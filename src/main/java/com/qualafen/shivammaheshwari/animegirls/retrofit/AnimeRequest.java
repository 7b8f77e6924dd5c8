/*
 * Declares Retrofit GET endpoints returning Gaming: one at a fixed bin path, one at a bin path
 * ending in the given id.
 */
package com.qualafen.shivammaheshwari.animegirls.retrofit;

import com.qualafen.shivammaheshwari.animegirls.model.Gaming;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AnimeRequest {

    @GET("/bins/otral")
    Call<Gaming> getAnime();

    @GET("/bins/{id}")
    Call<Gaming> getDetailAnime(@Path("id") String id);

}
