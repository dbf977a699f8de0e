package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItem

/** The items one data layer query returned, read once by one of these methods. */
interface DataItemQueryResult {
    suspend fun <R> consumeDataItems(block: suspend (DataItemSnapshot?) -> R): R

    suspend fun <R> consumeGmsDataItems(block: suspend (DataItem?) -> R): R

    suspend fun forEachDataItem(block: suspend (DataItemSnapshot) -> Unit)

    suspend fun forEachGmsDataItem(block: suspend (DataItem) -> Unit)

    fun toList(): List<DataItemSnapshot>?

    fun isFallbackEnabled(): Boolean
}
