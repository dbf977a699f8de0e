/*
 * Declares the setters a DataSpec builder offers, each returning the builder so calls chain, with
 * build() producing the DataSpec; DataSpec.newBuilder supplies an instance that already has its
 * payload type set.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.common.base.Function;

/** Builds a {@link DataSpec}. */
public abstract class DataSpecBuilderBase {
    /**
     * The converter's fromBytes turns an item's stored bytes back into its payload.
     */
    public abstract DataSpecBuilderBase setFromBytesConverter(DataSpecConverter fromBytesConverter);

    public abstract DataSpecBuilderBase setOnDemandRefreshSupported(boolean onDemandRefreshSupported);

    public abstract DataSpecBuilderBase setPath(String path);

    public abstract DataSpecBuilderBase setPathPrefix(boolean pathPrefix);

    public abstract DataSpecBuilderBase setReaders(AppType2... readers);

    public abstract DataSpecBuilderBase setToBytesConverter(Function converter);

    public abstract DataSpecBuilderBase setWriters(AppType2... writers);

    public abstract DataSpecBuilderBase setAutoSyncSchedule(int schedule);

    public abstract DataSpec build();
}
