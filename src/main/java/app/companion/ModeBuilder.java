/*
 * Builder for ModeSettingProto that starts from its shared default instance and does not keep the
 * method-map argument.
 */
package app.companion;

import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ModeBuilder extends Builder implements MessageLiteOrBuilder {
    ModeBuilder(ModeSettingProtoMethodMap methodMap) {
        super(ModeSettingProto.DEFAULT_INSTANCE);
    }
}
