package com.google.android.gms.internal.wear_companion;

/**
 * The result of an authentication step, handed to the flow: its status, the web page to show
 * when one is required, and the server's error.
 */
public class ServiceResult {
    private RequestStatus requestStatus;
    private WebViewData webViewData;
    private ErrorInfo errorInfo;
    private int state;

    public static Builder builder() {
        return new Builder();
    }

    public RequestStatus getRequestStatus() {
        return requestStatus;
    }

    public WebViewData getWebViewData() {
        return webViewData;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public static final class Builder {
        private final ServiceResult result = new ServiceResult();

        public Builder setRequestStatus(RequestStatus requestStatus) {
            result.requestStatus = requestStatus;
            return this;
        }

        public Builder setWebViewData(WebViewData webViewData) {
            result.webViewData = webViewData;
            return this;
        }

        public Builder setErrorInfo(ErrorInfo errorInfo) {
            result.errorInfo = errorInfo;
            return this;
        }

        /** The step the authentication handler was in when the result was made. */
        public Builder setState(int state) {
            result.state = state;
            return this;
        }

        public ServiceResult build() {
            return result;
        }
    }
}
