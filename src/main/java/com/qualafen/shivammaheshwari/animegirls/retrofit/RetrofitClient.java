/*
 * Builds a new Retrofit instance for the given base URL on every call and converts JSON bodies
 * with Gson. Its callback executor posts each callback to the main looper through a new Handler,
 * so asynchronous results arrive on the main thread.
 */
package com.qualafen.shivammaheshwari.animegirls.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they run on the main thread on any host, not only
                // where Retrofit detects Android by itself.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
    }
}
