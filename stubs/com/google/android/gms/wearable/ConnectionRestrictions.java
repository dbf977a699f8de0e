// Stand-in for the Wear OS data layer (see WearableLink): what a restricted connection lets
// through: capabilities, packages and data items.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.List;

public final class ConnectionRestrictions {
    private final List<String> allowedCapabilities;
    private final List<String> allowedPackages;
    private final List<DataItemFilter> allowedDataItemFilters;

    private ConnectionRestrictions(Builder builder) {
        allowedCapabilities = builder.allowedCapabilities;
        allowedPackages = builder.allowedPackages;
        allowedDataItemFilters = builder.allowedDataItemFilters;
    }

    public List<DataItemFilter> getAllowedDataItemFilters() {
        return allowedDataItemFilters;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "ConnectionRestrictions{capabilities=" + allowedCapabilities + ", packages=" + allowedPackages
                + ", dataItemFilters=" + allowedDataItemFilters + "}";
    }

    public static final class Builder {
        private List<String> allowedCapabilities = new ArrayList<>();
        private List<String> allowedPackages = new ArrayList<>();
        private List<DataItemFilter> allowedDataItemFilters = new ArrayList<>();

        public Builder setAllowedCapabilities(List<String> capabilities) {
            allowedCapabilities = new ArrayList<>(capabilities);
            return this;
        }

        public Builder setAllowedPackages(List<String> packages) {
            allowedPackages = new ArrayList<>(packages);
            return this;
        }

        public Builder setAllowedDataItemFilters(List<DataItemFilter> filters) {
            allowedDataItemFilters = new ArrayList<>(filters);
            return this;
        }

        public ConnectionRestrictions build() {
            return new ConnectionRestrictions(this);
        }
    }
}
