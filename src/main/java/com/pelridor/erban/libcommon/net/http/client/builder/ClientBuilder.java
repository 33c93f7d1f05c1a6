/*
 * Collects settings for one OkHttp client; build both returns the client and installs it, with the
 * base URL, in HttpClientFactory, whose getClient hands it out from then on. The client gets
 * 30-second timeouts, a 20 MiB cache under the app's cache directory when a Context is given, and
 * the added interceptors in insertion order. When certificate streams are set, it also gets a TLS
 * context whose trust store holds only those certificates.
 */
package com.pelridor.erban.libcommon.net.http.client.builder;

import android.content.Context;

import com.pelridor.erban.libcommon.net.http.HttpClientFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the shared OkHttp client: interceptors in the order added, a disk cache in the app's
 * cache dir, and, when certificates are given, trust in those certificates only.
 */
public class ClientBuilder {

    private final Context context;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private boolean debug;
    private String baseUrl;
    private InputStream[] certificates;

    public ClientBuilder(Context context) {
        this.context = context;
    }

    public ClientBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public ClientBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public ClientBuilder addInterceptor(Interceptor interceptor) {
        // A null interceptor is skipped, so build never hands null to OkHttp.
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
        return this;
    }

    /**
     * build reads and closes each of these streams.
     */
    public ClientBuilder setCertificates(InputStream[] certificates) {
        this.certificates = certificates;
        return this;
    }

    public OkHttpClient build() {
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        if (context != null) {
            b.cache(new Cache(new File(context.getCacheDir(), "okhttp"), 20L * 1024 * 1024));
        }
        for (Interceptor i : interceptors) {
            b.addInterceptor(i);
        }
        // A null or empty array leaves OkHttp's platform trust in place.
        if (certificates != null && certificates.length > 0) {
            try {
                X509TrustManager tm = trustManager(certificates);
                SSLContext ssl = SSLContext.getInstance("TLS");
                // No key managers and the default random source, so only the trust side is
                // replaced.
                ssl.init(null, new TrustManager[]{tm}, null);
                b.sslSocketFactory(ssl.getSocketFactory(), tm);
            } catch (GeneralSecurityException | IOException e) {
                // A certificate that cannot be parsed or loaded fails the build outright instead
                // of falling back to the default trust.
                throw new IllegalStateException("bad certificates", e);
            }
        }
        OkHttpClient client = b.build();
        HttpClientFactory.install(client, baseUrl);
        return client;
    }

    private static X509TrustManager trustManager(InputStream[] certs) throws GeneralSecurityException, IOException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) creates an empty store, which must happen before any entry is set.
        ks.load(null, null);
        int i = 0;
        for (InputStream in : certs) {
            try {
                Certificate c = cf.generateCertificate(in);
                // Aliases run cert0, cert1 and so on in array order; the stream is closed even
                // when parsing throws.
                ks.setCertificateEntry("cert" + (i++), c);
            } finally {
                in.close();
            }
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        // Returns the first X509 manager the factory offers, the kind that sslSocketFactory needs
        // next to the socket factory.
        for (TrustManager t : tmf.getTrustManagers()) {
            if (t instanceof X509TrustManager) {
                return (X509TrustManager) t;
            }
        }
        throw new GeneralSecurityException("no X509 trust manager");
    }
}
