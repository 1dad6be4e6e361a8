/*
 * Builds the Retrofit services used across the app and makes each declared method run its request
 * synchronously. All requests share one OkHttp client whose interceptor adds the current user name
 * as a header, and Gson parses each reply into the method's declared return type.
 */
package com.dallavex.kxx.net;

import com.dallavex.kxx.APPConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Services whose calls run on the calling thread, answer the body and tell the backend who asks. */
public class HttpUtils extends CallAdapter.Factory {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("userName", APPConfig.getUserName()).build()))
            .build();

    /**
     * A new Retrofit is built on every call and reads APPConfig.baseUrl then, so a later change
     * reaches only services built after it.
     */
    public static <T> T getService(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(APPConfig.baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new HttpUtils())
                .build()
                .create(service);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return returnType;
            }

            @Override
            public Object adapt(Call<Object> call) {
                try {
                    // Blocks the caller until the reply arrives; a non-2xx HTTP status gives null
                    // from body() rather than an exception.
                    return call.execute().body();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        };
    }
}
