/*
 * Protobuf lite builder started from DefaultInstances.instance by both constructors; the
 * package-private one leaves its BuilderAccess argument unused.
 */
package com.google.android.gms.internal.wear_companion;

public final class DefaultInstanceBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
   private DefaultInstanceBuilder() {
      super(DefaultInstances.instance);
   }

   DefaultInstanceBuilder(BuilderAccess access) {
      super(DefaultInstances.instance);
   }
}
