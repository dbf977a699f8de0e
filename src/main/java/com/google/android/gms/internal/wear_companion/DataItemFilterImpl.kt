/*
 * Pairs a data item Uri with its filter type.
 */
package com.google.android.gms.internal.wear_companion

import android.net.Uri
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams

/**
 * Because this is a data class, two filters with the same uri and type are equal, which set-based
 * union and matches rely on.
 */
internal data class DataItemFilterImpl(private val uri: Uri, private val filterType: ConnectionParams.DataItemFilter.FilterType): ConnectionParams.DataItemFilter {
  override fun getUri(): Uri = uri

  override fun getFilterType(): ConnectionParams.DataItemFilter.FilterType = filterType
}
