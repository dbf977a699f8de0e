/*
 * Collects the fields of a shared setting and builds a SharedSettingImpl from them. The name,
 * feature name and payload type are null-checked as soon as they are set. build then checks that
 * these three and both app lists are present, and it throws IllegalStateException listing any that
 * are missing. The fallback value and both converters are optional and passed on as they are, null
 * included.
 */
package com.google.android.libraries.wear.protogen;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

final class SharedSettingBuilder<T> extends SharedSetting.Builder {
    /**
     * Optional; stays null unless setFallbackValue is called, and build passes it on unchanged.
     */
    private Object fallbackValue;
    private SettingSpec.FromBytesConverter fromBytesConverter;
    private String name;
    private String featureName;
    private Class payloadType;
    private ImmutableList readers;
    private Function toBytesConverter;
    private ImmutableList writers;

    @Override
    public final SettingSpec.Builder setName(String str) {
        // Fails at once with NullPointerException, so the null check in build only catches a name
        // that was never set.
        if (str == null) {
            throw new NullPointerException("Null name");
        }
        this.name = str;
        return this;
    }

    @Override
    public final SettingSpec.Builder setFeatureName(String str) {
        if (str == null) {
            throw new NullPointerException("Null featureName");
        }
        this.featureName = str;
        return this;
    }

    @Override
    public final SettingSpec.Builder setPayloadType(Class cls) {
        // Delegates so that the payload null check lives in one place, requirePayloadType.
        requirePayloadType(cls);
        return this;
    }

    @Override
    public final SettingSpec.Builder setReaders(App[] appArr) {
        // ImmutableList.copyOf snapshots the array, so later changes to it do not show; a null
        // array or element throws NullPointerException.
        this.readers = ImmutableList.copyOf(appArr);
        return this;
    }

    @Override
    public final SettingSpec.Builder setWriters(App[] appArr) {
        this.writers = ImmutableList.copyOf(appArr);
        return this;
    }

    /**
     * Public and typed to return SharedSetting.Builder; it throws NullPointerException on null,
     * leaving the old value in place.
     */
    public final SharedSetting.Builder requirePayloadType(Class cls) {
        if (cls == null) {
            throw new NullPointerException("Null payloadType");
        }
        this.payloadType = cls;
        return this;
    }

    @Override
    public final SettingSpec.Builder setFallbackValue(Object obj) {
        this.fallbackValue = obj;
        return this;
    }

    @Override
    public final SettingSpec.Builder setToBytesConverter(Function function) {
        // Optional: build accepts a null converter, and equals and hashCode in SharedSettingImpl
        // handle null.
        this.toBytesConverter = function;
        return this;
    }

    @Override
    public final SettingSpec.Builder setFromBytesConverter(SettingSpec.FromBytesConverter fromBytesConverter) {
        this.fromBytesConverter = fromBytesConverter;
        return this;
    }

    @Override
    public final SharedSetting<T> build() {
        // The converters and the fallback are not required; only these five are.
        if (this.name == null || this.featureName == null || this.payloadType == null || this.readers == null || this.writers == null) {
            // Lists each missing field in a fixed order; after only setName, the message ends with
            // " featureName payloadType readers writers".
            StringBuilder sb = new StringBuilder();
            if (this.name == null) {
                sb.append(" name");
            }
            if (this.featureName == null) {
                sb.append(" featureName");
            }
            if (this.payloadType == null) {
                sb.append(" payloadType");
            }
            if (this.readers == null) {
                sb.append(" readers");
            }
            if (this.writers == null) {
                sb.append(" writers");
            }
            throw new IllegalStateException("Missing required properties:" + sb.toString());
        }
        // The marker argument is always null; the fallback is passed as an Object and only cast to
        // T by SharedSettingImpl.getFallbackValue.
        return new SharedSettingImpl<>(this.name, this.featureName, this.payloadType, this.readers, this.writers, this.fallbackValue, this.toBytesConverter, this.fromBytesConverter, null);
    }
}
