/*
 * Holds an immutable shared setting: name, feature name, payload type, reader and writer lists,
 * and an optional fallback value and pair of byte converters. equals reads any SharedSetting
 * through its getters and checks every field; the three optional fields are compared null-safely.
 * hashCode and toString walk the fields in the same order, with null counting as 0 in the hash and
 * printing as "null".
 */
package com.google.android.libraries.wear.protogen;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

final class SharedSettingImpl<T> extends SharedSetting<T> {
    /**
     * Stored as Object; getFallbackValue casts it to T without a check.
     */
    private final Object fallbackValue;
    private final String featureName;
    private final SettingSpec.FromBytesConverter<T> fromBytesConverter;
    private final String name;
    private final Class<T> payloadType;
    private final ImmutableList readers;
    private final Function<T, byte[]> toBytesConverter;
    private final ImmutableList writers;

    /**
     * Nothing is checked, and the marker is dropped; name, featureName, payloadType, readers and
     * writers must be non-null, as SharedSettingBuilder.build ensures, since equals, hashCode and
     * toString dereference them.
     */
    SharedSettingImpl(String name, String featureName, Class<T> payloadType, ImmutableList readers, ImmutableList writers, Object fallbackValue, Function<T, byte[]> toBytesConverter, SettingSpec.FromBytesConverter<T> fromBytesConverter, SharedSettingMarker sharedSettingMarker) {
        this.name = name;
        this.featureName = featureName;
        this.payloadType = payloadType;
        this.readers = readers;
        this.writers = writers;
        this.fallbackValue = fallbackValue;
        this.toBytesConverter = toBytesConverter;
        this.fromBytesConverter = fromBytesConverter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the SharedSetting getters, so another SharedSetting implementation
        // holding equal values counts as equal.
        if (obj instanceof SharedSetting) {
            SettingSpec settingSpec = (SharedSetting) obj;
            if (this.name.equals(settingSpec.getName()) && this.featureName.equals(settingSpec.getFeatureName()) && this.payloadType.equals(settingSpec.getPayloadType()) && this.readers.equals(settingSpec.getReaders()) && this.writers.equals(settingSpec.getWriters())) {
                Object obj2 = this.fallbackValue;
                // Null-safe: two null fallbacks match, a null never matches a non-null, and
                // otherwise the fallback's own equals decides; the converters below follow the
                // same rule.
                if (obj2 == null ? settingSpec.getFallbackValue() == null : obj2.equals(settingSpec.getFallbackValue())) {
                    Function<T, byte[]> function = this.toBytesConverter;
                    if (function == null ? settingSpec.getToBytesConverter() == null : function.equals(settingSpec.getToBytesConverter())) {
                        SettingSpec.FromBytesConverter<T> fromBytesConverter = this.fromBytesConverter;
                        if (fromBytesConverter == null ? settingSpec.getFromBytesConverter() == null : fromBytesConverter.equals(settingSpec.getFromBytesConverter())) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final T getFallbackValue() {
        // The cast to T is unchecked and erased, so a fallback of the wrong type raises
        // ClassCastException only where the caller uses it as T.
        return (T) this.fallbackValue;
    }

    @Override
    public final String getFeatureName() {
        return this.featureName;
    }

    @Override
    protected final SettingSpec.FromBytesConverter<T> getFromBytesConverter() {
        // Protected so equals can read another setting's converter; may be null.
        return this.fromBytesConverter;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Class<T> getPayloadType() {
        return this.payloadType;
    }

    @Override
    public final ImmutableList<App> getReaders() {
        return this.readers;
    }

    @Override
    protected final Function<T, byte[]> getToBytesConverter() {
        return this.toBytesConverter;
    }

    @Override
    public final ImmutableList<App> getWriters() {
        return this.writers;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.name.hashCode();
        // Folds the five required fields in the order equals checks them, each step being multiply
        // by 1000003 then xor.
        int hashCode2 = ((((((((hashCode ^ 1000003) * 1000003) ^ this.featureName.hashCode()) * 1000003) ^ this.payloadType.hashCode()) * 1000003) ^ this.readers.hashCode()) * 1000003) ^ this.writers.hashCode();
        Object obj = this.fallbackValue;
        // A null fallback adds 0; the two converters below are folded in the same way, keeping
        // equal settings at equal hashes.
        int hashCode3 = (hashCode2 * 1000003) ^ (obj == null ? 0 : obj.hashCode());
        Function<T, byte[]> function = this.toBytesConverter;
        int hashCode4 = (hashCode3 * 1000003) ^ (function == null ? 0 : function.hashCode());
        SettingSpec.FromBytesConverter<T> fromBytesConverter = this.fromBytesConverter;
        return (hashCode4 * 1000003) ^ (fromBytesConverter != null ? fromBytesConverter.hashCode() : 0);
    }

    @Override
    public final String toString() {
        SettingSpec.FromBytesConverter<T> fromBytesConverter = this.fromBytesConverter;
        Function<T, byte[]> function = this.toBytesConverter;
        Object obj = this.fallbackValue;
        ImmutableList immutableList = this.writers;
        ImmutableList immutableList2 = this.readers;
        String obj2 = this.payloadType.toString();
        String obj3 = immutableList2.toString();
        String obj4 = immutableList.toString();
        // String.valueOf writes the text "null" for a missing fallback or converter instead of
        // throwing.
        String valueOf = String.valueOf(obj);
        String valueOf2 = String.valueOf(function);
        String valueOf3 = String.valueOf(fromBytesConverter);
        return "SharedSetting{name=" + this.name + ", featureName=" + this.featureName + ", payloadType=" + obj2 + ", readers=" + obj3 + ", writers=" + obj4 + ", fallbackValue=" + valueOf + ", toBytesConverter=" + valueOf2 + ", fromBytesConverter=" + valueOf3 + "}";
    }
}
