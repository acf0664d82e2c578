package com.app.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    /** Set (e.g. -Dapi.base.url=http://127.0.0.1:8080/ws/), it replaces the base URL that a screen names. */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /** Retrofit for the web service, replies as plain strings, callbacks on the main thread as on a phone. */
    public static Retrofit getClientString(String baseUrl) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })
                .build();
    }
}
