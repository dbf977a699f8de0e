package com.google.android.gms.internal.wear_companion;

/**
 * The answer to an ODSA request: its result, a numeric result code (1000 success, 5000 invalid
 * request, 7000 busy, ...) and the entitlement server's error when there was one. Each request has
 * its own subclass, built through that subclass's Builder.
 */
public class PushTokenResponse {
    private final ResultCode result;
    private final int resultCode;
    private final ErrorInfo errorInfo;

    protected PushTokenResponse(Builder<?> builder) {
        this.result = builder.result;
        this.resultCode = builder.resultCode;
        this.errorInfo = builder.errorInfo;
    }

    public ResultCode getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public abstract static class Builder<B extends Builder<B>> {
        ResultCode result;
        int resultCode;
        ErrorInfo errorInfo;

        @SuppressWarnings("unchecked")
        public B setResult(ResultCode result) {
            this.result = result;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setErrorInfo(ErrorInfo errorInfo) {
            this.errorInfo = errorInfo;
            return (B) this;
        }

        public abstract PushTokenResponse build();
    }
}
