/*
 * Describes what a connection may carry: allowed capability names, allowed package names and data
 * item filters. Each filter matches its Uri either literally or as a prefix, as its FilterType
 * sets.
 */
package com.google.android.libraries.wear.companion.connectionparams;

import android.net.Uri;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface ConnectionParams {

    public interface DataItemFilter {

        public enum FilterType {
            FILTER_LITERAL,
            FILTER_PREFIX;

            private static final EnumEntries<FilterType> $ENTRIES = EnumEntriesKt.enumEntries(values());

            public static EnumEntries<FilterType> getEntries() {
                return $ENTRIES;
            }
        }

        FilterType getFilterType();

        Uri getUri();
    }

    List<String> getAllowedCapabilities();

    List<DataItemFilter> getAllowedDataItemFilters();

    List<String> getAllowedPackages();
}
