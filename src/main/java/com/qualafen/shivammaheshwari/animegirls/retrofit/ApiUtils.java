package com.qualafen.shivammaheshwari.animegirls.retrofit;

public class ApiUtils {

    /**
     * Paths beginning with "/" resolve against this host's root.
     */
    public static final String BASE_URL = "https://api.myjson.com";

    public static AnimeRequest getAPIService() {

        return RetrofitClient.getClient(BASE_URL).create(AnimeRequest.class);
    }

}
