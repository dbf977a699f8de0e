package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import com.google.android.gms.internal.wear_companion.ProtocolVersion;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Map;

/**
 * Base of the entitlement server's requests: each field is a query parameter under its own name.
 * A field with @VersionedField is sent up to that protocol version, one with @VersionedFieldV2
 * from that version on, one with @VersionedFieldList only at the versions listed; null fields are
 * left out and list fields repeat their parameter once per element.
 */
public abstract class RequestBase {

    /** The parameters this request sends to a server of the given protocol version. */
    public Map<String, Object> toQueryMap(ProtocolVersion version) {
        Map<String, Object> query = new FlatteningHashMap();
        for (Class<?> type = getClass(); type != RequestBase.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || !isSentAt(field, version)) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(this);
                    if (value != null) {
                        query.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return query;
    }

    private static boolean isSentAt(Field field, ProtocolVersion version) {
        VersionedField upTo = field.getAnnotation(VersionedField.class);
        if (upTo != null && version.compareVersion(new ProtocolVersion(upTo.version())) > 0) {
            return false;
        }
        VersionedFieldV2 from = field.getAnnotation(VersionedFieldV2.class);
        if (from != null && version.compareVersion(new ProtocolVersion(from.version())) < 0) {
            return false;
        }
        VersionedFieldList only = field.getAnnotation(VersionedFieldList.class);
        if (only != null) {
            return Arrays.stream(only.versions())
                    .anyMatch(v -> version.compareVersion(new ProtocolVersion(v)) == 0);
        }
        return true;
    }

    /** Throws IllegalArgumentException naming the first required parameter that is missing. */
    static void require(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " is null");
        }
    }
}
