/*
 * Filled once when the class loads, ordinals is indexed by MethodToInvoke.ordinal() and holds case
 * numbers 1 to 7 for the seven kinds assigned here; any kind with no entry reads 0. Each
 * assignment sits in its own try, so a NoSuchFieldError from a constant missing in the runtime
 * enum skips only that entry and leaves the rest usable.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

// Maps the proto runtime's method kinds to switch cases; shared by the builders of MutedAppsSetting and MutedApp.
final class SettingGroupMethodMap {
   static final int[] ordinals;

   static {
      // The length follows the runtime enum, so every ordinal it can supply is a valid index.
      ordinals = new int[MethodToInvoke.values().length];

      try {
         ordinals[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[MethodToInvoke.GET_PARSER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
