package com.pelridor.erban.libcommon.net;

import android.content.Context;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.auth.IAuthCore;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every request of the app carries: OS, app version, channel, language and the
 * signed-in user's uid and ticket (requests that name no ticket of their own are his).
 * Headers a request already has are kept.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder b = request.newBuilder();
        addIfAbsent(request, b, "X-Os", "android");
        Context context = BasicConfig.INSTANCE.getAppContext();
        if (context != null) {
            addIfAbsent(request, b, "X-App-Version", BasicConfig.getLocalVersionName(context));
        }
        String channel = BasicConfig.INSTANCE.getChannel();
        if (channel != null) {
            addIfAbsent(request, b, "X-Channel", channel);
        }
        addIfAbsent(request, b, "Accept-Language", Locale.getDefault().toLanguageTag());
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth != null && auth.getTicket() != null) {
            addIfAbsent(request, b, "uid", String.valueOf(auth.getCurrentUid()));
            addIfAbsent(request, b, "ticket", auth.getTicket());
        }
        return chain.proceed(b.build());
    }

    private static void addIfAbsent(Request request, Request.Builder b, String name, String value) {
        if (request.header(name) == null && value != null) {
            b.header(name, value);
        }
    }
}
