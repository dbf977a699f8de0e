/*
 * Builder for EmptyMessage that starts from its shared default instance and does not keep the
 * method-map argument.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EmptyMessageBuilder extends Builder implements MessageLiteOrBuilder {
    EmptyMessageBuilder(EmptyMessageMethodMap methodMap) {
        super(EmptyMessage.DEFAULT_INSTANCE);
    }
}
