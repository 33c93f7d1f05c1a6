package app.iap.network.http;

import lib.network.client.http.dispatch.RequestExecutor;

/** The SDK server's answer format and result codes, and how callers hear of a request. */
public final class SdkServer {
    private SdkServer() {
    }

    /** The server's result code; 200 is success, 1022 asks for the receipt check to be retried. */
    public static class ResultCode {
        public final int code;

        public ResultCode(int code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return String.valueOf(code);
        }
    }

    /** The envelope {code, message, data}; data is kept as JSON text (null when absent). */
    public static class NetworkResponseBody {
        public final ResultCode resultCode;
        public final String message;
        public final String data;

        public NetworkResponseBody(ResultCode resultCode, String message, String data) {
            this.resultCode = resultCode;
            this.message = message;
            this.data = data;
        }

        @Override
        public String toString() {
            return "{code=" + resultCode + ", message=" + message + ", data=" + data + "}";
        }
    }

    public static final class PaymentCallbacks {
        private PaymentCallbacks() {
        }

        public static boolean isSuccess(ResultCode code) {
            return code != null && code.code == 200;
        }

        public interface ResultCallback<T> {
            /** The wait before retry number times (1-based) after a failed send. */
            long getRetryDelay(int times);

            void onResponse(HttpCall<T> call, HttpResponse<T> response);

            void onFailure(HttpCall<T> call, Throwable throwable);

            void onRetryFailure(HttpCall<T> call, Throwable throwable, int times);
        }

        public static final class Holder {
            public static final RequestExecutor INSTANCE = RequestExecutor.Singleton.INSTANCE.instance;

            private Holder() {
            }
        }
    }
}
