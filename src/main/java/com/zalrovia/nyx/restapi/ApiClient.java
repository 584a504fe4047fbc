package com.zalrovia.nyx.restapi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the backend that ApiInterface describes.
 */
public class ApiClient {
    /**
     * The backend root; every path of ApiInterface is relative to it.
     */
    public static String BASE_URL = "http://localhost:8080/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Rebuilt whenever BASE_URL has been reassigned, so a new root takes effect on the next
        // call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
