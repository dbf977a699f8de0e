/*
 * Fluent builder that fills a DataMap with "status" and "retry_count" entries, then passes that
 * map to a new RetryDataMap; each setter returns this for chaining.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

public final class StatusDataBuilder {
    private final DataMap data = new DataMap();

    private StatusDataBuilder() {
    }

    @Override
    public final String toString() {
        return this.data.toString();
    }

    public final StatusDataBuilder setStatus(int status) {
        // The argument is converted by StatusCodeMapper.toCode before storage, so the map holds
        // the mapped code rather than the value passed in.
        this.data.putInt("status", StatusCodeMapper.toCode(status));
        return this;
    }

    public final StatusDataBuilder setRetryCount(int retryCount) {
        this.data.putInt("retry_count", retryCount);
        return this;
    }

    public final RetryDataMap build() {
        return new RetryDataMap(this.data);
    }
}
