package com.google.android.gms.internal.wear_companion;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

/** A data item a feature syncs over the data layer: its path, payload type, readers and writers. */
public abstract class DataSpec {
    /** A new builder for items whose payload is a message of [payloadType]. */
    public static DataSpecBuilderBase newBuilder(Class<?> payloadType) {
        return new DataSpecBuilder().setPayloadType(payloadType);
    }

    public abstract String getPath();

    public abstract boolean isPathPrefix();

    public abstract Class<?> getPayloadType();

    public abstract int getAutoSyncSchedule();

    public abstract boolean isOnDemandRefreshSupported();

    public abstract ImmutableList getReaders();

    public abstract ImmutableList getWriters();

    public abstract AppType2 getLegacyCreator();

    protected abstract Function getToBytesConverter();

    protected abstract DataSpecConverter getFromBytesConverter();
}
