package com.qualafen.shivammaheshwari.animegirls.retrofit;

public class ApiUtils {

    /**
     * Paths beginning with "/" resolve against this host's root.
     */
    public static final String BASE_URL = "https://api.myjson.com";

    public static AnimeRequest getAPIService() {

        // -Dapi.baseUrl=http://127.0.0.1:8080 points the app at another host, such as the stub server.
        return RetrofitClient.getClient(System.getProperty("api.baseUrl", BASE_URL)).create(AnimeRequest.class);
    }

}
