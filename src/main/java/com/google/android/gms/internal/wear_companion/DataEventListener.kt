package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent

/** Receives the data events of the paths it is registered for, one event at a time. */
abstract class DataEventListener {
    /** One listener object per instance, so that removal matches the registration. */
    private val onDataChangedListener = DataChangedListenerAdapter(this)

    abstract fun onDataChanged(dataEvent: DataEvent)

    fun asOnDataChangedListener(): DataClient.OnDataChangedListener = onDataChangedListener
}
