/*
 * Holds one payment error: a client code and message, an error domain with its own code and
 * message, and an optional Throwable. Fields are public and set directly after construction.
 * newBuilder wraps a new instance in a Builder, and callers then fill in the Builder's public
 * error field, as PaymentManager does. toString writes all of them on one line, showing the
 * exception's text in place of domainMessage whenever an exception is set.
 */
package com.branelin.core.info;

import com.base.IPublic;

import java.util.Locale;

/**
 * 支付异常信息
 *
 */
public class BranelinToolIAPError implements IPublic   {
    public String clientMessage;
    public int clientCode;
    public String errorDomain;
    public String domainMessage;
    public int domainCode;
    public Throwable exception;

    public BranelinToolIAPError(int clientCode) {
        this.clientCode = clientCode;
    }

    /**
     * 带额外配置的构造
     * @param clientCode
     * @param options
     */
    public BranelinToolIAPError(int clientCode, ErrorOptions options) {
        // Only clientCode is stored here; the Builder passes null for options.
        this.clientCode = clientCode;
    }

    /**
     * 获取支付异常Builder
     * @param clientCode
     * @return 支付异常Builder
     */
    public static Builder newBuilder(int clientCode) {
        Builder builder = new Builder(clientCode);
        return builder;
    }

    /**
     * 获取支付异常状态码
     * @return int
     */
    public int getClientCode() {
        return clientCode;
    }

    /**
     * 获取支付异常描述信息
     * @return String
     */
    public String getClientMessage() {
        return clientMessage;
    }

    /**
     * 获取异常域码值
     * @return int
     */
    public int getDomainCode() {
        return domainCode;
    }

    /**
     * 获取异常域描述信息
     * @return String
     */
    public String getDomainMessage() {
        return domainMessage;
    }

    /**
     * 获取异常域信息
     * @return String
     */
    public String getErrorDomain() {
        return errorDomain;
    }

    /**
     * 获取异常类
     * @return Throwable
     */
    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        // The last slot shows exception.toString() when an exception is set, otherwise
        // domainMessage, so a failure built around a caught exception reports that instead. Unset
        // strings print as "null", and Locale.getDefault() means the %d digits follow the device
        // locale.
        String string = String.format(
                Locale.getDefault(),
                "Error: %s (code: %d, domain: %s, domainCode: %d, domainMsg: %s)",
                clientMessage,
                clientCode,
                errorDomain,
                domainCode,
                exception != null ? exception.toString() : domainMessage
        );
        return string;
    }

    /**
     * 配置额外信息
     */
    public static class ErrorOptions {
        /**
         * The private constructor means no ErrorOptions can be made outside this class, so callers
         * pass null, as the Builder does.
         */
        private ErrorOptions() {
        }
    }

    /**
     * 支付异常Builder
     */
    public static class Builder {
        public BranelinToolIAPError error;

        /**
         * 支付异常Builder
         * @param clientCode
         */
        public Builder(int clientCode) {
            // Only the code is set here; callers then assign clientMessage, exception and
            // errorDomain straight on error.
            error = new BranelinToolIAPError(clientCode, null);
        }

    }
}
