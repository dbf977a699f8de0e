/*
 * Collects a flow of paired-watch results and keeps one connection job per currently paired watch.
 * Each successful list is reconciled against pairedWatches: a known watch keeps its job, a new
 * watch gets a job launched in the producer scope, and the jobs of watches no longer listed are
 * cancelled. A failed result leaves the map untouched and only logs at DEBUG. connectionSet is a
 * synchronized set handed to every launched ConnectionJobCollector.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import com.google.android.libraries.wear.companion.watch.WatchApi;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.Job;

import kotlin.collections.MapsKt;

final class PairedWatchesCollector implements kotlinx.coroutines.flow.FlowCollector {
    final kotlinx.coroutines.channels.ProducerScope scope;
    final Set connectionSet = Collections.synchronizedSet(new LinkedHashSet());
    final Map pairedWatches = new LinkedHashMap();

    PairedWatchesCollector(kotlinx.coroutines.channels.ProducerScope coroutineScope) {
        this.scope = coroutineScope;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        return collectWatches(result.Result2.unbox(obj), continuation);
    }

    public final Object collectWatches(Object obj, kotlin.coroutines.Continuation continuation) {
        Object failure = result.Result2.errorOrNull(obj);
        if (failure == null) {
            final List watches = (List) obj;
            // The old map is copied before clearing so prior jobs can be found and removed;
            // whatever remains in the copy after the loop belongs to watches that have gone.
            Map oldWatches = MapsKt.toMutableMap(pairedWatches);
            pairedWatches.clear();
            for (final com.google.android.libraries.wear.companion.watch.PairedWatch watch : (List<com.google.android.libraries.wear.companion.watch.PairedWatch>) watches) {
                // Reuse relies on PairedWatch equals and hashCode; a watch equal to one already
                // tracked keeps its running job and no new one starts.
                Job connectionJob = (Job) oldWatches.remove(watch);
                if (connectionJob == null) {
                    kotlinx.coroutines.channels.ProducerScope scope = this.scope;
                    connectionJob = kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConnectionJobCollector(watch, connectionSet, scope));
                }
                pairedWatches.put(watch, connectionJob);
            }
            // Cancellation runs only after the new map is complete. Example: old {A, B} and new
            // [B, C] keep B's job, launch one for C and cancel A's.
            for (Job job : (Collection<Job>) oldWatches.values()) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
        } else {
            WatchApi.PairedWatchesError error = (WatchApi.PairedWatchesError) failure;
            String tag = BridgeModeModelTag.getTag();
            if (Log.isLoggable(tag, Log.DEBUG)) {
                // Split the message into chunks that fit the log line limit.
                Iterator iterator = kotlin.text.StringsKt.chunked("Paired watches were not available", 4064 - tag.length())
                        .iterator();
                while (iterator.hasNext()) {
                    Log.d(tag, (String) iterator.next());
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
