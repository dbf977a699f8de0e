// Stand-in for the Wear OS data layer (see WearableLink): data items named by a uri, literally
// (type 0) or as a prefix (type 1).
package com.google.android.gms.wearable;

import android.net.Uri;

public final class DataItemFilter {
    private final Uri uri;
    private final int filterType;

    private DataItemFilter(Uri uri, int filterType) {
        this.uri = uri;
        this.filterType = filterType;
    }

    public Uri getUri() {
        return uri;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return (filterType == DataClient.FILTER_PREFIX ? "prefix " : "literal ") + uri;
    }

    public static final class Builder {
        private Uri uri;
        private int filterType;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setFilterType(int filterType) {
            this.filterType = filterType;
            return this;
        }

        public DataItemFilter build() {
            return new DataItemFilter(uri, filterType);
        }
    }
}
