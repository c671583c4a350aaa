/*
 * Builds the Retrofit client for the backend, with a Gson converter that maps JSON keys in
 * lower_case_with_underscores form onto Java fields.
 */
package com.elririo.coronago.apis;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Apis {
    public static final String URL = "http://backend.example/";
    private static Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    private static Retrofit retrofit = null;

    /**
     * Builds a new Retrofit and overwrites the static field on every call. The base URL comes from
     * the backend.url system property and falls back to URL.
     */
    public static DosDontApis getLabel() {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit.create(DosDontApis.class);
    }
}
