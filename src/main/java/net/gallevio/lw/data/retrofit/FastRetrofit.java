/*
 * Keeps one shared set of HTTP settings and turns it into Retrofit services with Gson and RxJava2
 * adapters. Every setter is synchronized, stores its value and clears the cached Retrofit, so the
 * next createService builds a new Retrofit and OkHttpClient from the current values. Services
 * created before a change keep using the old client. setBaseUrl must run before the first
 * createService, because Retrofit's builder rejects a null base URL. Requests pass the
 * global-header interceptor first, then the added interceptors in list order, then the logger.
 */
package net.gallevio.lw.data.retrofit;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit settings (base URL, global headers, interceptors, log, timeout) and builds
 * the services. The client is built on the first createService after a setting changes.
 */
public class FastRetrofit {

    /**
     * volatile lets the double-checked getInstance publish a fully constructed object to other
     * threads.
     */
    private static volatile FastRetrofit instance;

    private String baseUrl;
    private final Map<String, Object> headers = new HashMap<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private boolean logEnable;
    private String logTag;
    private HttpLoggingInterceptor.Level logLevel;
    private long timeout = 10;
    /**
     * Cached build; null means a setting changed and createService must rebuild it.
     */
    private Retrofit retrofit;

    public static FastRetrofit getInstance() {
        if (instance == null) {
            synchronized (FastRetrofit.class) {
                // The second check under the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new FastRetrofit();
                }
            }
        }
        return instance;
    }

    public synchronized FastRetrofit setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = null;
        return this;
    }

    public synchronized FastRetrofit setHeaders(Map<String, Object> headers) {
        // This replaces rather than merges: a header set earlier but missing from the new map is
        // dropped.
        this.headers.clear();
        this.headers.putAll(headers);
        retrofit = null;
        return this;
    }

    /**
     * One interceptor per class: a second one of the same class replaces the first.
     */
    public synchronized FastRetrofit addInterceptor(Interceptor interceptor) {
        // Classes must match exactly, so a subclass instance does not replace its parent; the
        // newcomer moves to the end of the order.
        interceptors.removeIf(added -> added.getClass() == interceptor.getClass());
        interceptors.add(interceptor);
        retrofit = null;
        return this;
    }

    public synchronized FastRetrofit setLogEnable(boolean enable, String tag, HttpLoggingInterceptor.Level level) {
        logEnable = enable;
        logTag = tag;
        logLevel = level;
        retrofit = null;
        return this;
    }

    /**
     * Connect, read and write timeout, in seconds.
     */
    public synchronized FastRetrofit setTimeout(long seconds) {
        timeout = seconds;
        retrofit = null;
        return this;
    }

    public synchronized <T> T createService(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(buildClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    private OkHttpClient buildClient() {
        // A snapshot, so a later setHeaders cannot change the headers of a client already built.
        final Map<String, Object> fixed = new HashMap<>(headers);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, Object> header : fixed.entrySet()) {
                        // header() overwrites any existing value of that name, and String.valueOf
                        // turns a null value into the text "null".
                        request.header(header.getKey(), String.valueOf(header.getValue()));
                    }
                    return chain.proceed(request.build());
                });
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        // The logger is added last, so the log shows requests after every other interceptor has
        // changed them.
        if (logEnable) {
            final String tag = logTag;
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d(tag, message));
            logging.setLevel(logLevel);
            builder.addInterceptor(logging);
        }
        return builder.build();
    }
}
