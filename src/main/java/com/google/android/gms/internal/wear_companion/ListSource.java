/*
 * Returns a raw List derived from a given StyleSchema.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;

public interface ListSource {
    List getList(StyleSchema styleSchema);
}
