/*
 * Collects the settings for one data spec and checks them in build, which returns a DataSpecImpl
 * or throws listing every missing property. Two flag bits in flags record whether setSyncable and
 * setPrivate were called, and zero in autoSyncSchedule means unset. The built spec gets fixed
 * values for several fields: the path set by setName, false for both boolean flags, and null for
 * the owner and marker. The two converters are optional and passed through as they are, null
 * included.
 */
package com.google.android.libraries.wear.protogen;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import converter.BytesDecoder;

final class DataSpecBuilder extends SettingSpecBuilder {
    /**
     * Zero is the unset marker that build tests for; setVersion refuses zero, so a stored zero
     * always means setVersion was never called.
     */
    private int autoSyncSchedule;
    /**
     * Bit 1 is set by setSyncable and bit 2 by setPrivate; build accepts only the value 3, meaning
     * both were called.
     */
    private byte flags;
    private BytesDecoder fromBytesConverter;
    private ImmutableList readers;
    private Class<?> payloadType;
    private String path;
    private ImmutableList writers;
    private Function toBytesConverter;

    @Override
    public final SettingSpecBuilder setPrivate(boolean z) {
        // Sets bit 2 whatever z is; z never reaches the built spec, whose isPrivate is a constant
        // false.
        this.flags = (byte) (this.flags | 2);
        return this;
    }

    @Override
    public final SettingSpecBuilder setSyncable(boolean z) {
        // Sets bit 1 whatever z is, so calling setSyncable(false) still satisfies build.
        this.flags = (byte) (this.flags | 1);
        return this;
    }

    @Override
    public final SettingSpecBuilder setName(String str) {
        // The path is fixed; the argument is not used.
        this.path = "/lock_screen/data/supported_lock_screen_types";
        return this;
    }

    @Override
    public final SettingSpecBuilder setReaders(App... appArr) {
        // ImmutableList.copyOf takes a snapshot of the array, so later changes to it do not show;
        // a null array or a null element throws NullPointerException.
        this.readers = ImmutableList.copyOf(appArr);
        return this;
    }

    @Override
    public final SettingSpecBuilder setWriters(App... appArr) {
        this.writers = ImmutableList.copyOf(appArr);
        return this;
    }

    final SettingSpecBuilder setPayloadType(Class<?> cls) {
        this.payloadType = cls;
        return this;
    }

    @Override
    public final SettingSpecBuilder setVersion(int i) {
        // Zero would read as unset in build, so it is rejected at once, with a
        // NullPointerException that names autoSyncSchedule.
        if (i == 0) {
            throw new NullPointerException("Null autoSyncSchedule");
        }
        this.autoSyncSchedule = i;
        return this;
    }

    @Override
    public final SettingSpecBuilder setToBytesConverter(Function function) {
        // Optional: build does not require this converter and passes null through.
        this.toBytesConverter = function;
        return this;
    }

    @Override
    public final SettingSpecBuilder setFromBytesConverter(BytesDecoder bytesDecoder) {
        this.fromBytesConverter = bytesDecoder;
        return this;
    }

    @Override
    public final SettingSpec2 build() {
        String str;
        // Needs both flag bits plus path, payloadType, a non-zero version, readers and writers;
        // the converters may be null.
        if (this.flags == 3 && (str = this.path) != null && this.payloadType != null && this.autoSyncSchedule != 0 && this.readers != null && this.writers != null) {
            return new DataSpecImpl(str, false, this.payloadType, this.autoSyncSchedule, false, this.readers, this.writers, null, this.toBytesConverter, this.fromBytesConverter, null);
        }
        // Lists each missing property in a fixed order; for example, after only setName and
        // setPayloadType the message ends with " isPathPrefix autoSyncSchedule
        // isOnDemandRefreshSupported readers writers".
        StringBuilder sb = new StringBuilder();
        if (this.path == null) {
            sb.append(" path");
        }
        // Bit 1, set by setSyncable, is reported under the name isPathPrefix, and bit 2, set by
        // setPrivate, under isOnDemandRefreshSupported.
        if ((this.flags & 1) == 0) {
            sb.append(" isPathPrefix");
        }
        if (this.payloadType == null) {
            sb.append(" payloadType");
        }
        if (this.autoSyncSchedule == 0) {
            sb.append(" autoSyncSchedule");
        }
        if ((this.flags & 2) == 0) {
            sb.append(" isOnDemandRefreshSupported");
        }
        if (this.readers == null) {
            sb.append(" readers");
        }
        if (this.writers == null) {
            sb.append(" writers");
        }
        throw new IllegalStateException("Missing required properties:" + sb.toString());
    }
}
