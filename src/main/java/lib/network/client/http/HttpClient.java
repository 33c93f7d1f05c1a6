/*
 * Builds one shared Retrofit instance on first use. Its OkHttp layer stamps the shared headers
 * onto each request, and its call adapter and converters take only HttpCall return types, String
 * bodies and NetworkResponseBody answers. Each returns null for any other type, which leaves that
 * type to Retrofit's built-in handling.
 */
package lib.network.client.http;

import app.iap.network.http.HttpCall;
import app.iap.network.http.SdkServer.NetworkResponseBody;
import app.iap.network.http.SdkServer.ResultCode;

import com.base.config.ApiConfig;
import com.base.header.HeaderManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The SDK's HTTP client: APIs answer {@link HttpCall}s of the server's envelope, bodies are sent as
 * JSON text, and every request carries {@link HeaderManager}'s headers. Built on first use, against
 * {@link ApiConfig}'s base URL.
 */
public final class HttpClient {
    /**
     * The charset makes RequestBody.create encode the string as UTF-8 and tells the server so in
     * Content-Type.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile makes the double-checked locking in getInstance work: without it, another thread
     * could see the reference before the constructor's writes are visible.
     */
    private static volatile HttpClient instance;
    private final Retrofit retrofit;

    private HttpClient(String baseUrl) {
        // Both timeouts are 15 s; a connect or read that takes longer ends the call with an
        // IOException.
        OkHttpClient ok = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder b = chain.request().newBuilder();
                    // The headers are read anew on every request, so later changes in
                    // HeaderManager reach later requests without rebuilding the client.
                    for (Map.Entry<String, String> h : HeaderManager.getInstance().getHeaders().entrySet()) {
                        // Headers the request already carries win. If a request has "token: a" and
                        // the manager has "token: b", the request keeps "a"; only names missing
                        // from the request are added.
                        if (chain.request().header(h.getKey()) == null) {
                            b.header(h.getKey(), h.getValue());
                        }
                    }
                    return chain.proceed(b.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(ok)
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit r) {
                        // Returning null tells Retrofit this factory does not handle the return
                        // type, so Retrofit tries its other adapters.
                        if (getRawType(returnType) != HttpCall.class) {
                            return null;
                        }
                        // Requires the return type to carry its type argument, for example
                        // HttpCall<NetworkResponseBody>. The body type is then
                        // NetworkResponseBody, which the converter below must produce.
                        final Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
                        return new CallAdapter<Object, HttpCall<Object>>() {
                            @Override
                            public Type responseType() {
                                return body;
                            }

                            @Override
                            public HttpCall<Object> adapt(Call<Object> call) {
                                return new HttpCall<>(call);
                            }
                        };
                    }
                })
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] p, Annotation[] m, Retrofit r) {
                        // Only String bodies are converted, and they are sent unchanged, so
                        // callers pass JSON that is already serialized.
                        return type == String.class ? (Converter<String, RequestBody>) value -> RequestBody.create(JSON, value) : null;
                    }

                    @Override
                    public Converter<okhttp3.ResponseBody, ?> responseBodyConverter(Type type, Annotation[] a, Retrofit r) {
                        if (type != NetworkResponseBody.class) {
                            return null;
                        }
                        return (Converter<okhttp3.ResponseBody, NetworkResponseBody>) value -> {
                            // Reads the whole body as text and requires the top level to be a JSON
                            // object; any other shape makes getAsJsonObject throw.
                            JsonObject o = JsonParser.parseString(value.string()).getAsJsonObject();
                            JsonElement data = o.get("data");
                            // Example: {"code":1020,"message":null,"data":{"a":1}} gives code
                            // 1020, message null and data "{"a":1}". A missing code gives -1, data
                            // "x" gives x without quotes, data 5 gives "5", and missing or null
                            // data gives null.
                            return new NetworkResponseBody(
                                    new ResultCode(o.has("code") ? o.get("code").getAsInt() : -1),
                                    o.has("message") && !o.get("message").isJsonNull() ? o.get("message").getAsString() : null,
                                    data == null || data.isJsonNull() ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString());
                        };
                    }
                })
                .build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    // The base URL is read only here, on the first call, so later changes to
                    // ApiConfig do not reach the client already built.
                    instance = new HttpClient(ApiConfig.getInstance().getBaseUrl());
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> api) {
        // Each call makes a new proxy, but all proxies share one Retrofit and one OkHttp client.
        return retrofit.create(api);
    }
}
