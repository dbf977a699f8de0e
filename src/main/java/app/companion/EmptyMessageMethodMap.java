/*
 * Fills a table, when the class loads, from each MethodToInvoke constant's ordinal to a fixed case
 * number: NEW_MUTABLE_INSTANCE 1, NEW_BUILDER 2, BUILD_MESSAGE_INFO 3, GET_DEFAULT_INSTANCE 4,
 * GET_PARSER 5, GET_MEMOIZED_IS_INITIALIZED 6 and SET_MEMOIZED_IS_INITIALIZED 7.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

final class EmptyMessageMethodMap {
    /**
     * There is one slot for each constant of the linked enum, so every ordinal is in range. A slot
     * that is never set stays 0 and matches no case.
     */
    static final int[] ordinalMap = new int[MethodToInvoke.values().length];

    static {
        // Each entry has its own try, so a constant missing from the runtime's enum leaves only
        // its own slot at 0 instead of failing the whole class.
        try {
            int i = MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal() + 1;
            if (i == 0) {
                throw null;
            }
            ordinalMap[i - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            // Ordinals start at 0, so ordinal + 1 is at least 1 and the slot written is the
            // ordinal itself; for example, ordinal 4 gives 5, and slot 4 gets 2.
            int ordinal = MethodToInvoke.NEW_BUILDER.ordinal() + 1;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = MethodToInvoke.BUILD_MESSAGE_INFO.ordinal() + 1;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal() + 1;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = MethodToInvoke.GET_PARSER.ordinal() + 1;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] map = ordinalMap;
            int ordinal = MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
            if (ordinal == 0) {
                throw null;
            }
            map[ordinal - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
