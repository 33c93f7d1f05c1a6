package com.pelridor.xchat_framework.http_image.result;

/**
 * The server's answer envelope: {@code {"code":..., "message":..., "data":...}}.
 * Code 200 means success; any other code is a failure whose text is the message.
 */
public class ServiceResult<T> {

    public static final int SC_SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public ServiceResult() {
    }

    public ServiceResult(int code, String message) {
        this(code, message, null);
    }

    public ServiceResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == SC_SUCCESS;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The message to show for a failure: the server's text, else the code. */
    public String getErrorMessage() {
        if (isSuccess()) {
            return null;
        }
        return message != null && !message.isEmpty() ? message : "error " + code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ServiceResult{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
