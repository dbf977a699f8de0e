/*
 * Fills a table at class load that maps the ordinal of each listed MethodToInvoke to a case number
 * starting at 1.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

/** Maps each {@link MethodToInvoke} to the case of {@link StatusMessage}'s dispatch. */
final class MethodInvokeMap {
    /**
     * Sized to every MethodToInvoke value, so any ordinal is a valid index; unlisted values keep
     * 0.
     */
    static final int[] ordinals = new int[MethodToInvoke.values().length];

    static {
        MethodToInvoke[] order = {MethodToInvoke.NEW_MUTABLE_INSTANCE, MethodToInvoke.NEW_BUILDER,
                MethodToInvoke.BUILD_MESSAGE_INFO, MethodToInvoke.GET_DEFAULT_INSTANCE, MethodToInvoke.GET_PARSER,
                MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED, MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED};
        for (int i = 0; i < order.length; i++) {
            // Adding 1 keeps 0 free for unlisted values; for example, GET_PARSER, fifth in the
            // list, maps to 5.
            ordinals[order[i].ordinal()] = i + 1;
        }
    }
}
