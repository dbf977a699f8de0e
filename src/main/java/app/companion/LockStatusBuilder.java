/*
 * Protobuf lite builder for LockStatus that starts from its default instance and has no setters of
 * its own.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LockStatusBuilder extends Builder implements MessageLiteOrBuilder {
   LockStatusBuilder(LockStatusMethodMap methodMap) {
      super(LockStatus.DEFAULT_INSTANCE);
   }
}
