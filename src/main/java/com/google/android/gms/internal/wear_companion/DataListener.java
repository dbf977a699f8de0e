/*
 * Keeps the communicator's provider map current from data layer events and pushes the full
 * provider list into a producer channel. For a deleted item, the provider is removed at once and a
 * coroutine then sends the list. For a changed item, the item is read into a snapshot and a
 * coroutine updates the map before sending. Both coroutines run in the communicator's scope, and
 * other event types are ignored.
 */
package com.google.android.gms.internal.wear_companion;

import android.net.Uri;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataItem;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ProducerScope;

public final class DataListener extends DataEventListener {
    final ComplicationsCommunicatorImpl communicator;
    /**
     * Channel that receives each refreshed provider list.
     */
    final ProducerScope producerScope;

    DataListener(ComplicationsCommunicatorImpl communicator, ProducerScope producerScope) {
        super();
        this.communicator = communicator;
        this.producerScope = producerScope;
    }

    @Override
    public final void onDataChanged(DataEvent dataEvent) {
        int type = dataEvent.getType();
        // 1 is a changed data item, 2 a deleted one.
        if (type != 1) {
            if (type != 2) {
                return;
            }
            ComplicationsCommunicatorImpl communicator = this.communicator;
            Uri uri = dataEvent.getDataItem().getUri();
            // The removal is done on the callback thread before the launch, so it has finished
            // before EmitProvidersLambda reads the provider map.
            ComplicationsCommunicatorImpl.removeProvider(communicator, uri);
            ComplicationsCommunicatorImpl communicator1 = this.communicator;
            ProducerScope producerScope = this.producerScope;
            BuildersKt.launch(ComplicationsCommunicatorImpl.getScope(communicator1), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new EmitProvidersLambda(producerScope, communicator1, null));
            return;
        }
        DataItemReader dataItemReader = ComplicationsCommunicatorImpl.getDataItemReader(this.communicator);
        DataItem dataItem = dataEvent.getDataItem();
        // The item is read into a snapshot here, before the launch, so the coroutine works from
        // that snapshot rather than from the event.
        DataItemSnapshot dataItemSnapshot = dataItemReader.read(dataItem);
        ComplicationsCommunicatorImpl communicator = this.communicator;
        ProducerScope producerScope = this.producerScope;
        BuildersKt.launch(ComplicationsCommunicatorImpl.getScope(communicator), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new OnDataChangedUpdateLambda(communicator, dataItemSnapshot, producerScope, null));
    }
}
