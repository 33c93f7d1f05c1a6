/*
 * Uploads one file as a multipart POST and reports the URL the server returns. uploadPhoto builds
 * the file part with a guessed content type, adds uid and ticket when an IAuthCore is available,
 * and enqueues the request on the shared client. Both network callbacks post their outcome to the
 * main thread, where finish tells this instance's listener and, if asked, the IFileCoreClient
 * observers. A missing or non-regular file skips the request and goes straight to finish as a
 * failure on the calling thread.
 */
package com.zalbevia.file;

import android.os.Handler;
import android.os.Looper;

import com.pelridor.erban.libcommon.net.http.HttpClientFactory;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads a file (multipart, field "file") to file/upload; the answer's data is the file's URL.
 * As the core it tells {@link IFileCoreClient}s; a screen's own instance tells its listener.
 */
public class FileCoreImpl extends BaseCoreImpl implements IFileCore {

    /** The outcome of one upload, on the main thread. */
    public interface onUploadSateListener {
        void uploadSuccess(String url);

        void uploadFail();
    }

    /**
     * Callbacks from enqueue arrive off the main thread; posting through this handler runs finish
     * on the main looper.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * One listener per instance; a later setUploadSateListener replaces it, and with none set only
     * clients can be told.
     */
    private onUploadSateListener listener;

    public void setUploadSateListener(onUploadSateListener listener) {
        this.listener = listener;
    }

    @Override
    public void upload(File file) {
        // The core entry point always notifies clients as well as any listener.
        uploadPhoto(file, true);
    }

    /** Uploads file; tells the listener, and the core's clients when notifyClients is set. */
    public void uploadPhoto(File file, final boolean notifyClients) {
        // A null file, a directory or a path that does not exist fails at once without a request.
        if (file == null || !file.isFile()) {
            finish(null, notifyClients);
            return;
        }
        // Guessed from the file name's extension, e.g. "a.png" gives "image/png"; an unknown
        // extension gives null, which falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Without an auth core the form is sent without uid and ticket.
        if (auth != null) {
            body.addFormDataPart("uid", String.valueOf(auth.getCurrentUid()));
            body.addFormDataPart("ticket", auth.getTicket());
        }
        Request request = new Request.Builder().url(UriProvider.upload()).post(body.build()).build();
        HttpClientFactory.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> finish(null, notifyClients));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = null;
                // try-with-resources closes the body on every path, including a parse error.
                try (ResponseBody b = response.body()) {
                    if (response.isSuccessful() && b != null) {
                        ConfigData answer = ConfigData.parse(b.string());
                        // Only an HTTP success whose JSON code is 200 yields a URL; any other
                        // code, a non-success status or any exception leaves url null, which
                        // counts as failure.
                        if (answer.getInt("code") == 200) {
                            url = answer.getString("data");
                        }
                    }
                } catch (Exception e) {
                    url = null;
                }
                // A lambda can capture only an effectively final local, and url is reassigned
                // above, so its final value is copied here.
                String result = url;
                main.post(() -> finish(result, notifyClients));
            }
        });
    }

    private void finish(String url, boolean toClients) {
        // A null URL is the failure signal; in either branch the listener is told before clients,
        // and clients only when toClients is true.
        if (url != null) {
            if (listener != null) {
                listener.uploadSuccess(url);
            }
            if (toClients) {
                notifyClients(IFileCoreClient.class, "onUpload", url);
            }
        } else {
            if (listener != null) {
                listener.uploadFail();
            }
            if (toClients) {
                notifyClients(IFileCoreClient.class, "onUploadFail");
            }
        }
    }
}
