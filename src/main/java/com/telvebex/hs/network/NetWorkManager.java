/*
 * Builds the HttpServer proxy: a Retrofit instance over an OkHttp client that adds a bearer token
 * and a version header to each request, using the custom Gson converter and the RxJava 2 call
 * adapter. getHttpServer caches one proxy while a non-empty token is given. It builds a fresh,
 * uncached proxy whenever the token is empty.
 */
package com.telvebex.hs.network;

import com.telvebex.hs.tools.StringUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 请求初始化
 */

public class NetWorkManager {

    /**
     * Base URL comes from the hs.backend system property, with the fallback otherwise; Retrofit
     * requires it to end with a slash.
     */
    public static final String HTTP_START = System.getProperty("hs.backend", "http://backend.example/");

    public static final String HTTP_IMG_START = HTTP_START + "kaptcha/";

    /**
     * Cached proxy shared by all calls that pass a non-empty token; cleared whenever an empty
     * token is passed.
     */
    private static HttpServer httpServer;

    private static final Converter.Factory gsonConverterFactory = CustomGsonConverterFactory.create();

    private static final CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();

    public static final int DEFAULT_TIMEOUT = 15;
    //服务端自定义token过期
    public static final int TOKEN_EXPRIED = 700;


    /**
     * @param token 当token经过重置后, config也需要更新, 否则公用一个config实例无法更新内部的数据
     */
    public static HttpServer getHttpServer(String token) {

        // An empty-token call drops the cache; the next non-empty call builds a proxy with its own
        // token, and later non-empty calls reuse that proxy whatever token they pass.
        if (StringUtil.isEmpty(token)) {
            httpServer = null;
            return getRetrofit(token, HTTP_START).create(HttpServer.class);
        } else {
            if (httpServer == null) {
                httpServer = getRetrofit(token, HTTP_START).create(HttpServer.class);
            }
            return httpServer;
        }
    }

    private static Retrofit getRetrofit(final String token, String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE, so the interceptor is installed but logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        //网络拦截器，添加验证头
        Interceptor addTokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                // Registered as a network interceptor, so it runs for each network request,
                // including redirects and retries.
                Request newReq = request.newBuilder()
                        .header("Authorization", "Bearer " + token)
                        .method(request.method(), request.body())
                        .build();

                return chain.proceed(newReq);
            }
        };

        //添加版本号
        Interceptor versionIntercept = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder newRequest = request.newBuilder();
                newRequest.header("versionId", "1.0.0");
                newRequest.method(request.method(), request.body());
                //获取新的请求
                Request newReq = newRequest.build();
                return chain.proceed(newReq);
            }
        };

        // Only the connect timeout is set; the converter and call-adapter factories are static
        // instances shared by every Retrofit built here.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addNetworkInterceptor(addTokenInterceptor)
                .addInterceptor(versionIntercept)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

}
