/*
 * Fluent builder reached through SettingSpec2.builder() with the payload type preset; it sets
 * name, version, reader and writer apps, privacy and sync flags and both byte converters, each
 * setter returning the builder until build() yields the spec.
 */
package com.google.android.libraries.wear.protogen;

import converter.BytesDecoder;

public abstract class SettingSpecBuilder {
    public abstract SettingSpec2 build();

    public abstract SettingSpecBuilder setFromBytesConverter(BytesDecoder fromBytesConverter);

    public abstract SettingSpecBuilder setName(String name);

    public abstract SettingSpecBuilder setPrivate(boolean isPrivate);

    public abstract SettingSpecBuilder setReaders(App... readers);

    public abstract SettingSpecBuilder setSyncable(boolean syncable);

    public abstract SettingSpecBuilder setToBytesConverter(com.google.common.base.Function toBytesConverter);

    public abstract SettingSpecBuilder setVersion(int version);

    public abstract SettingSpecBuilder setWriters(App... writers);
}
