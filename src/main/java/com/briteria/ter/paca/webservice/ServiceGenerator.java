/*
 * Builds Retrofit service proxies that share one Gson setup and one base URL, read from the system
 * property terpaca.webservice.url or else a default. Each createService call gives the shared
 * builder a new OkHttpClient with a one-minute read timeout, then builds a fresh Retrofit instance
 * from it.
 */
package com.briteria.ter.paca.webservice;

import com.briteria.ter.paca.webservice.typeadapter.DateTypeAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    private static Retrofit.Builder mBuilder = new Retrofit.Builder()
            .baseUrl(System.getProperty("terpaca.webservice.url", "https://service.example"))
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                    .setDateFormat("kkmmss")
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(DateCustom.class, new DateTypeAdapter().nullSafe())
                    .create()));

    public static <S> S createService(Class<S> serviceClass) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(1, TimeUnit.MINUTES);
        OkHttpClient client = builder.build();
        return mBuilder.client(client).build().create(serviceClass);
    }

}
