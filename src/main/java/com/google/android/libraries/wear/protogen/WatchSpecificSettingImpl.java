/*
 * Value holder for a watch-specific setting: a name, feature name, payload type, reader and writer
 * app lists, a fallback value and two converters between the payload and bytes. All eight values
 * are fixed in final fields by the constructor and read back through the getters. equals, hashCode
 * and toString each cover the same eight values, so instances built from equal inputs compare
 * equal and hash alike. The converter getters are protected, so only the package and subclasses of
 * the base type see them.
 */
package com.google.android.libraries.wear.protogen;

import com.google.common.collect.ImmutableList;

final class WatchSpecificSettingImpl<T> extends WatchSpecificSetting<T> {
    /**
     * This and featureName, payloadType, readers and writers are dereferenced by equals, hashCode
     * and toString, so they must be non-null; only fallbackValue and the two converters may be
     * null.
     */
    private final String name;

    private final String featureName;

    private final Class<T> payloadType;

    private final ImmutableList readers;

    private final ImmutableList writers;

    /**
     * Returned unchanged by getFallbackValue(); a null value is handled as its own case by equals,
     * hashCode and toString.
     */
    private final T fallbackValue;

    private final com.google.common.base.Function<T, byte[]> toBytesConverter;

    private final SettingSpec.FromBytesConverter<T> fromBytesConverter;

    /**
     * Stores each argument as given, with no copies and no null checks.
     */
    WatchSpecificSettingImpl(String name, String featureName, Class<T> payloadType, ImmutableList readers, ImmutableList writers, T fallbackValue, com.google.common.base.Function<T, byte[]> toBytesConverter, SettingSpec.FromBytesConverter<T> fromBytesConverter, WatchSpecificSettingMarker marker) {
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
        SettingSpec<T> spec;
        if (obj == this) {
            return true;
        }
        // Any WatchSpecificSetting can match, not only this class, because the other side is read
        // through its getters. All eight values must agree; a nullable value matches when both are
        // null or equals() holds, so converters count as equal only if their own equals says so.
        if (obj instanceof WatchSpecificSetting) {
            spec = (SettingSpec) obj;
            if (this.name.equals(spec.getName()) && this.featureName.equals(spec.getFeatureName()) && this.payloadType.equals(spec.getPayloadType()) && this.readers.equals(spec.getReaders()) && this.writers.equals(spec.getWriters())) {
                T value = this.fallbackValue;
                if (value == null ? spec.getFallbackValue() == null : value.equals(spec.getFallbackValue())) {
                    com.google.common.base.Function toBytesConverter = this.toBytesConverter;
                    if (toBytesConverter == null ? spec.getToBytesConverter() == null : toBytesConverter.equals(spec.getToBytesConverter())) {
                        SettingSpec.FromBytesConverter fromBytesConverter = this.fromBytesConverter;
                        if (fromBytesConverter == null ? spec.getFromBytesConverter() == null : fromBytesConverter.equals(spec.getFromBytesConverter())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final T getFallbackValue() {
        return this.fallbackValue;
    }

    @Override
    public final String getFeatureName() {
        return this.featureName;
    }

    @Override
    protected final SettingSpec.FromBytesConverter<T> getFromBytesConverter() {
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
    protected final com.google.common.base.Function<T, byte[]> getToBytesConverter() {
        return this.toBytesConverter;
    }

    @Override
    public final ImmutableList<App> getWriters() {
        return this.writers;
    }

    @Override
    public final int hashCode() {
        // Folds fields in the same order equals compares them: (name.hashCode() ^ 1000003) *
        // 1000003, then XOR the next field's hash and multiply by 1000003 again, a null counting
        // as 0. Arithmetic wraps silently; if name.hashCode() were 0, the first step gives 1000003
        // * 1000003 = 1000006000009, which wraps to -721379959.
        int iHashCode = (((((((((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.featureName.hashCode()) * 1000003) ^ this.payloadType.hashCode()) * 1000003) ^ this.readers.hashCode()) * 1000003) ^ this.writers.hashCode()) * 1000003) ^ (this.fallbackValue == null ? 0 : this.fallbackValue.hashCode())) * 1000003;
        com.google.common.base.Function<T, byte[]> toBytesConverter = this.toBytesConverter;
        int iHashCode2 = (iHashCode ^ (toBytesConverter == null ? 0 : toBytesConverter.hashCode())) * 1000003;
        SettingSpec.FromBytesConverter<T> fromBytesConverter = this.fromBytesConverter;
        return iHashCode2 ^ (fromBytesConverter != null ? fromBytesConverter.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String name = this.name;
        String featureName = this.featureName;
        Class payloadType = this.payloadType;
        ImmutableList readers = this.readers;
        ImmutableList writers = this.writers;
        T fallbackValue = this.fallbackValue;
        com.google.common.base.Function toBytesConverter = this.toBytesConverter;
        SettingSpec.FromBytesConverter fromBytesConverter = this.fromBytesConverter;
        // Produces WatchSpecificSetting{name=..., featureName=..., payloadType=..., ...};
        // String.valueOf prints a null fallback or converter as "null", while payloadType, readers
        // and writers must be non-null here.
        String payloadTypeText = payloadType.toString();
        String readersText = readers.toString();
        String writersText = writers.toString();
        String fallbackValueText = String.valueOf(fallbackValue);
        String toBytesConverterText = String.valueOf(toBytesConverter);
        String fromBytesConverterText = String.valueOf(fromBytesConverter);
        StringBuilder sb = new StringBuilder("WatchSpecificSetting{name=");
        sb.append(name);
        sb.append(", featureName=");
        sb.append(featureName);
        sb.append(", payloadType=");
        sb.append(payloadTypeText);
        sb.append(", readers=");
        sb.append(readersText);
        sb.append(", writers=");
        sb.append(writersText);
        sb.append(", fallbackValue=");
        sb.append(fallbackValueText);
        sb.append(", toBytesConverter=");
        sb.append(toBytesConverterText);
        sb.append(", fromBytesConverter=");
        sb.append(fromBytesConverterText);
        sb.append("}");
        return sb.toString();
    }
}
