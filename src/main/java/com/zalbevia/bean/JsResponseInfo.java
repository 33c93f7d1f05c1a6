/*
 * Holds a request outcome returned to JavaScript: an instruction string, success data, failure
 * data and a flag choosing between them, in a plain mutable bean with no checks.
 */
package com.zalbevia.bean;

public class JsResponseInfo {
    /**
     * urlController : js 指令
     * bodyString : 成功需要回调的数据
     * errorMsg : 失败需要回调的数据
     */
    private String urlController;
    private String bodyString;
    private String errorMsg;
    /**
     * Starts false, so an instance whose flag was never set reads as a success.
     */
    private boolean isRequestError;

    public String getBodyString() {
        return bodyString;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUrlController() {
        return urlController;
    }

    public boolean isRequestError() {
        return isRequestError;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setRequestError(boolean requestError) {
        isRequestError = requestError;
    }

    public void setUrlController(String urlController) {
        this.urlController = urlController;
    }
}
