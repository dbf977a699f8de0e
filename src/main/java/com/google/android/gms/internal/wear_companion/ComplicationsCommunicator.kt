package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.Flow

/** Reads the complication data sources that a watch offers. */
public interface ComplicationsCommunicator {
  /** The watch's provider apps, emitted again after every change. */
  public val providers: Flow<List<ProviderAppInfo>>
}
