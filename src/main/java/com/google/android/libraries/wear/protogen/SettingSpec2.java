/*
 * Describes a setting: its payload type, name, version, owner, reader and writer apps, privacy and
 * sync flags, and converters between payloads and bytes. builder() starts with the payload type
 * already set, and the other values come through SettingSpecBuilder before build().
 */
package com.google.android.libraries.wear.protogen;

import converter.BytesDecoder;

import com.google.common.collect.ImmutableList;

public abstract class SettingSpec2 {
    public static SettingSpecBuilder builder(Class payloadType) {
        DataSpecBuilder builder = new DataSpecBuilder();
        builder.setPayloadType(payloadType);
        return builder;
    }

    public abstract App getOwner();

    protected abstract BytesDecoder getFromBytesConverter();

    public abstract ImmutableList getReaders();

    public abstract Class getPayloadType();

    public abstract String getName();

    public abstract int getVersion();

    public abstract ImmutableList getWriters();

    protected abstract com.google.common.base.Function getToBytesConverter();

    public abstract boolean isPrivate();

    public abstract boolean isSyncable();
}
