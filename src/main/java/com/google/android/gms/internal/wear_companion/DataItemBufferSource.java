/*
 * Wraps the result of a DataItem query, which is a DataItemBuffer that may be null plus a fallback
 * flag, and hands its items to callers either through suspending blocks or as a list. The consume
 * methods read the buffer only when fallback is off and a buffer exists; otherwise they log an
 * error and call the block with null. The forEach methods do nothing when there is no buffer. The
 * store reader goes to the lambdas that convert items.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import com.google.android.gms.wearable.DataItemBuffer;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;

public final class DataItemBufferSource implements DataItemQueryResult {
    final DefaultDataClientReader store;
    private final DataItemBuffer dataItems;
    private final boolean fallbackEnabled;

    public DataItemBufferSource(DefaultDataClientReader store, DataItemBuffer dataItems, boolean fallbackEnabled) {
        this.store = store;
        this.dataItems = dataItems;
        this.fallbackEnabled = fallbackEnabled;
    }

    /**
     * Static accessor used from outside the instance; it returns null when the query produced no
     * buffer.
     */
    public static final DataItemBuffer getDataItems(DataItemBufferSource source) {
        return source.dataItems;
    }

    @Override
    public final Object consumeDataItems(kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) {
        // Fallback wins: when fallbackEnabled is true the buffer is skipped even if present, and
        // the missing-result path below runs.
        if (!fallbackEnabled) {
            DataItemBuffer dataItems = this.dataItems;
            if (dataItems != null) {
                return DataItemBuffersKt.useSuspend(dataItems, new ConsumeOnlyLambda(this, block, store), continuation);
            }
        }
        // Each chunk holds at most 4064 minus the tag length characters. With a 10-character tag
        // that is 4054, so the 32-character message is logged as one line.
        String tag = DefaultDataClientReader.getTag();
        if (Log.isLoggable(tag, Log.ERROR)) {
            // Split the message so each part fits into one log line.
            Iterator iterator = StringsKt.chunked("DataItem query result is missing", 4064 - tag.length()).iterator();
            while (iterator.hasNext()) {
                Log.e(tag, (String) iterator.next());
            }
        }
        // The block gets null instead of items, and its return value, including a suspension
        // marker, is passed straight back.
        return block.invoke(null, continuation);
    }

    @Override
    public final Object consumeGmsDataItems(kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) {
        if (!fallbackEnabled) {
            DataItemBuffer dataItems = this.dataItems;
            if (dataItems != null) {
                return DataItemBuffersKt.useSuspend(dataItems, new ConsumeOnlyGmsDataItemLambda(this, block), continuation);
            }
        }
        String tag = DefaultDataClientReader.getTag();
        if (Log.isLoggable(tag, Log.ERROR)) {
            Iterator iterator = StringsKt.chunked("DataItem query result is missing", 4064 - tag.length()).iterator();
            while (iterator.hasNext()) {
                Log.e(tag, (String) iterator.next());
            }
        }
        return block.invoke(null, continuation);
    }

    @Override
    public final Object forEachDataItem(kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) {
        DataItemBuffer dataItems = this.dataItems;
        if (dataItems != null) {
            DefaultDataClientReader store = this.store;
            Object result = DataItemBuffersKt.useSuspend(dataItems, new ForEachLambda(this, block, store), continuation);
            // COROUTINE_SUSPENDED must go back unchanged so the caller suspends; a completed
            // result is replaced with Unit.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
            return kotlin.Unit.INSTANCE;
        }
        // Without a buffer the block is never called, unlike the consume methods, which call it
        // with null.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object forEachGmsDataItem(kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) {
        DataItemBuffer dataItems = this.dataItems;
        if (dataItems != null) {
            Object result = DataItemBuffersKt.useSuspend(dataItems, new ForEachGmsDataItemLambda(this, block), continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final List toList() {
        DataItemBuffer dataItems = this.dataItems;
        ImmutableList list;
        if (dataItems != null) {
            DefaultDataClientReader store = this.store;
            try {
                ToDataItemLambda toDataItemLambda = new ToDataItemLambda(store);
                list = ImmutableList.copyOf(Iterables.transform(dataItems, new FunctionAdapter(toDataItemLambda)));
            } finally {
                // The buffer is released even if a conversion throws. copyOf finishes the lazy
                // transform before this point, so the list does not read the released buffer.
                dataItems.release();
            }
        } else {
            // A missing buffer yields null, not an empty list.
            list = null;
        }
        return list;
    }

    @Override
    public final boolean isFallbackEnabled() {
        return fallbackEnabled;
    }
}
