/*
 * Lookup table from MethodToInvoke ordinals to the case labels that ListSetting.dynamicMethod
 * uses, built in a static initializer before the first dispatch.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

final class ListSettingCaseMap {

    /**
     * Slot values run from 1 to 7; a slot left at 0 matches no case and falls through to the
     * throwing default.
     */
    static final int[] caseMap = new int[MethodToInvoke.values().length];

    static {
        // A NoSuchFieldError for one missing constant is swallowed, so the other entries are still
        // filled.
        try {
            caseMap[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            caseMap[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            caseMap[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            caseMap[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            caseMap[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            caseMap[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            caseMap[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
            ;
        }

    }
}
