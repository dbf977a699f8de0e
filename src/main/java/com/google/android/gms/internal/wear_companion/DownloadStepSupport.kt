package com.google.android.gms.internal.wear_companion

/** The download step's status holder: a latest-value store that starts with a value. */
typealias MutableActivity<T> = LatestValueStore<T?>

/** A profile installed on the watch, as the download step lists them. */
typealias EsimProfile = esim.WatchProfile

/** Stores [value] as the current one and hands it to the subscribers. */
internal fun <T> LatestValueStore<T>.update(value: T) = setValue(value)

/** The current value, null before the first. */
internal fun <T> LatestValueStore<T>.currentValue(): T? = getValue()

internal fun MainDispatcherHolder.getDispatcher() = dispatcher

/** The log tag of the eSIM setup steps. */
internal object EsimLogTag {
  fun baseTag(): String = LogTag.getSetupTag()
}
