package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * HashMap subclass that flattens out entry values that are lists.
 */
final class FlatteningHashMap extends HashMap {
    /**
     * Only entry iteration is flattened, so size(), get() and keySet() still see one entry per key
     * holding the whole list. For example, {k=[a, null, b]} yields k=a and k=b, and an empty list
     * yields nothing for k.
     */
    @Override
    public final Set entrySet() {
        // Built anew on each call, so changes to it never reach the map. Equal key/value pairs
        // collapse into one entry.
        Set entrySet = new LinkedHashSet<>();

        for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) super.entrySet()) {
            // Skip null keys (values, though, are OK to be null).
            if (entry.getKey() != null) {
                // If value is a list, flatten it (but skipping null items).
                if (entry.getValue() instanceof List) {
                    for (Object object : (List) entry.getValue()) {
                        if (object != null) {
                            entrySet.add(new AbstractMap.SimpleEntry<>(entry.getKey(), object));
                        }
                    }
                } else {
                    entrySet.add(new AbstractMap.SimpleEntry<>(entry.getKey(), entry.getValue()));
                }
            }
        }
        // Logs every flattened entry, values included, on each call.
        OdsaLog.s("entrySet: " + entrySet.toString());
        return entrySet;
    }
}
