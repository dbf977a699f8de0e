/*
 * Holds an immutable data spec as a SettingSpec2: a path, payload type, version, reader and writer
 * lists, and two optional byte converters. The owner, both boolean flags and the marker are not
 * stored, and their getters return fixed null or false. equals reads the other spec through
 * SettingSpec2 getters, while hashCode and toString mirror the same field order, with fixed values
 * standing in for the unstored fields.
 */
package com.google.android.libraries.wear.protogen;

import com.google.common.base.Function;
import com.google.android.gms.internal.wear_companion.EduConstants;
import com.google.common.collect.ImmutableList;
import converter.BytesDecoder;

final class DataSpecImpl extends SettingSpec2 {
    private final int autoSyncSchedule;
    private final BytesDecoder fromBytesConverter;
    private final String path;
    private final Class payloadType;
    private final ImmutableList readers;
    private final ImmutableList writers;
    private final Function toBytesConverter;

    /**
     * Seven of the eleven arguments are kept; isPathPrefix, isOnDemandRefreshSupported, owner and
     * the marker are dropped. Nothing is null-checked, yet equals, hashCode and toString
     * dereference path, payloadType, readers and writers, so these must be non-null, as
     * DataSpecBuilder.build ensures.
     */
    DataSpecImpl(String path, boolean isPathPrefix, Class payloadType, int autoSyncSchedule, boolean isOnDemandRefreshSupported, ImmutableList readers, ImmutableList writers, App owner, Function toBytesConverter, BytesDecoder fromBytesConverter, DataSpecMarker dataSpecMarker) {
        this.path = path;
        this.payloadType = payloadType;
        this.autoSyncSchedule = autoSyncSchedule;
        this.readers = readers;
        this.writers = writers;
        this.toBytesConverter = toBytesConverter;
        this.fromBytesConverter = fromBytesConverter;
    }

    /**
     * The owner argument is never stored, so this returns null for every instance.
     */
    @Override
    public final App getOwner() {
        return null;
    }

    /**
     * Protected so equals can read another spec's converter; may be null.
     */
    @Override
    protected final Function getToBytesConverter() {
        return this.toBytesConverter;
    }

    @Override
    public final ImmutableList getReaders() {
        return this.readers;
    }

    @Override
    public final ImmutableList getWriters() {
        return this.writers;
    }

    @Override
    public final Class getPayloadType() {
        return this.payloadType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Reads the other object only through SettingSpec2 getters, so a different SettingSpec2
        // implementation with matching values counts as equal.
        if (obj instanceof SettingSpec2) {
            SettingSpec2 settingSpec2 = (SettingSpec2) obj;
            if (this.path.equals(settingSpec2.getName())) {
                // The flags and the owner are constant here, so their values are not compared.
                settingSpec2.isSyncable();
                // The version is compared as the raw stored int, not through EduConstants.
                if (this.payloadType.equals(settingSpec2.getPayloadType()) && this.autoSyncSchedule == settingSpec2.getVersion()) {
                    settingSpec2.isPrivate();
                    if (this.readers.equals(settingSpec2.getReaders()) && this.writers.equals(settingSpec2.getWriters())) {
                        settingSpec2.getOwner();
                        Function function = this.toBytesConverter;
                        // Each converter is compared null-safely: two nulls match, a null never
                        // matches a non-null, and otherwise the converter's own equals decides.
                        if (function == null ? settingSpec2.getToBytesConverter() == null : function.equals(settingSpec2.getToBytesConverter())) {
                            BytesDecoder bytesDecoder = this.fromBytesConverter;
                            if (bytesDecoder == null ? settingSpec2.getFromBytesConverter() == null : bytesDecoder.equals(settingSpec2.getFromBytesConverter())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final String getName() {
        return this.path;
    }

    @Override
    public final boolean isPrivate() {
        // Always false: DataSpecBuilder checks its private bit but never passes it in.
        return false;
    }

    @Override
    public final boolean isSyncable() {
        // Always false, even though DataSpecBuilder requires setSyncable to have been called.
        return false;
    }

    @Override
    public final int hashCode() {
        // 1237 is the hash of false; -721379959 is 1000003 squared, the null owner adding nothing.
        int hashCode = ((((((this.path.hashCode() ^ 1000003) * 1000003 ^ 1237) * 1000003 ^ this.payloadType.hashCode()) * 1000003 ^ EduConstants.fromOrdinal(this.autoSyncSchedule)) * 1000003 ^ 1237) * 1000003 ^ this.readers.hashCode()) * 1000003 ^ this.writers.hashCode();
        Function function = this.toBytesConverter;
        // A null toBytesConverter adds 0, which fits equals treating two null converters as equal.
        int hashCode2 = ((hashCode * (-721379959)) ^ (function == null ? 0 : function.hashCode())) * 1000003;
        BytesDecoder bytesDecoder = this.fromBytesConverter;
        // The fromBytesConverter goes in last, with null again adding 0.
        return hashCode2 ^ (bytesDecoder != null ? bytesDecoder.hashCode() : 0);
    }

    @Override
    protected final BytesDecoder getFromBytesConverter() {
        return this.fromBytesConverter;
    }

    @Override
    public final int getVersion() {
        // Returns the int stored from DataSpecBuilder.setVersion, which that builder never leaves
        // at zero.
        return this.autoSyncSchedule;
    }

    @Override
    public final String toString() {
        String obj = this.payloadType.toString();
        // The printed schedule goes through EduConstants.toOrdinal rather than being the raw field.
        String num = Integer.toString(EduConstants.toOrdinal(this.autoSyncSchedule));
        String obj2 = this.readers.toString();
        String obj3 = this.writers.toString();
        String valueOf = String.valueOf(this.toBytesConverter);
        String valueOf2 = String.valueOf(this.fromBytesConverter);
        // Both flags and legacyCreator are printed as fixed text; String.valueOf writes a null
        // converter as "null" rather than throwing.
        return "DataSpec{path=" + this.path + ", isPathPrefix=false, payloadType=" + obj + ", autoSyncSchedule=" + num + ", isOnDemandRefreshSupported=false, readers=" + obj2 + ", writers=" + obj3 + ", legacyCreator=null, toBytesConverter=" + valueOf + ", fromBytesConverter=" + valueOf2 + "}";
    }
}
