package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Payload access keyed by path. Listeners and callbacks are removed by the same path and function
 * they were added with.
 */
public interface PayloadHandler
{
    /**
     * Read and write suspend through the Continuation. The Object return carries either the result
     * or the suspension marker.
     */
    Object readPayload(String path, Continuation continuation);

    Object writePayload(String path, List payload, Continuation continuation);

    void addListener(String path, Function1 listener);

    void removeListener(String path, Function1 listener);

    void addCallback(String path, Function1 callback);

    void removeCallback(String path, Function1 callback);
}
