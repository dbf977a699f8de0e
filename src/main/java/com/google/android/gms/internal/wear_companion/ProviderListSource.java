/*
 * Returns a raw List derived from given ComplicationStates.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;

public interface ProviderListSource {
    List getList(ComplicationStates states);
}
