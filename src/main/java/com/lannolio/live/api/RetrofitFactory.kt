/*
 * Builds the Retrofit instance for the API layer. It uses an OkHttp client with 60-second read and
 * connect timeouts, full body logging, a 40 MB disk cache and the header interceptor. That client
 * is paired with Gson decoding and RxJava 2 call adaptation against UriProvider.JAVA_WEB_URL.
 */
package com.lannolio.live.api

import com.lannolio.live.http.HttpLoggingInterceptor
import com.vellador.xxm.XChatApplication
import com.pelridor.erban.libcommon.net.HeaderInterceptor
import com.zalbevia.UriProvider

import java.io.File
import java.util.concurrent.TimeUnit
import java.util.logging.Level

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    fun createRetrofit(): Retrofit {
        val builder = createClientBuilder()
        // Application interceptors run in the order they were added, so the logging interceptor
        // sees each request before HeaderInterceptor changes it.
        builder.addInterceptor(HeaderInterceptor())
        val client = builder.build()
        return Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(UriProvider.JAVA_WEB_URL)
            .build()
    }

    private fun createCache(): Cache {
        val context = XChatApplication.getAppContext()
        // The cache sits in a "cache" folder under the app cache directory, which Android may
        // clear when storage runs low.
        val cacheFile = File(context.getCacheDir(), "cache")
        // 40.toLong() makes the product Long: 1024 * 1024 * 40 = 41,943,040 bytes, the 40 MB
        // limit.
        return Cache(cacheFile, 1024 * 1024 * 40.toLong())
    }

    private fun createLoggingInterceptor(): Interceptor {
        val logging = HttpLoggingInterceptor("OkHttp")
        //需要记录Header信息 NONE, BASIC, HEADERS, BODY
        logging.setLevel(HttpLoggingInterceptor.Level.BODY)
        logging.setLogLevel(Level.INFO)
        return logging
    }

    private fun createClientBuilder(): OkHttpClient.Builder {
        // 两个超时均为 60 秒
        return OkHttpClient.Builder()
            .readTimeout(60 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .connectTimeout(60 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .addInterceptor(createLoggingInterceptor())
            .cache(createCache())
    }
}
