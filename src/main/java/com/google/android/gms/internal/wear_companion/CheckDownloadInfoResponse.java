/*
 * Immutable response built in two steps: callers fill a Builder through its chained setters and
 * call build(), then the constructor copies the builder's fields, including those that the
 * PushTokenResponse builder holds, through super(builder).
 */
package com.google.android.gms.internal.wear_companion;

/** The answer to CHECK_DOWNLOAD_INFO_REQUEST: the profile's download info and when to ask again. */
public class CheckDownloadInfoResponse extends PushTokenResponse {
    private final DownloadInfo downloadInfo;
    private final int pollingInterval;

    /**
     * Reads the builder at build time, so setter calls made on the same builder afterwards do not
     * change this response.
     */
    CheckDownloadInfoResponse(Builder builder) {
        super(builder);
        this.downloadInfo = builder.downloadInfo;
        this.pollingInterval = builder.pollingInterval;
    }

    public static Builder builder() {
        return new Builder();
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getPollingInterval() {
        return pollingInterval;
    }

    public static final class Builder extends PushTokenResponse.Builder<Builder> {
        DownloadInfo downloadInfo;
        /**
         * Stays 0 when setPollingInterval is never called; downloadInfo likewise stays null.
         */
        int pollingInterval;

        public Builder setDownloadInfo(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
            return this;
        }

        public Builder setPollingInterval(int pollingInterval) {
            this.pollingInterval = pollingInterval;
            return this;
        }

        @Override
        public CheckDownloadInfoResponse build() {
            return new CheckDownloadInfoResponse(this);
        }
    }
}
