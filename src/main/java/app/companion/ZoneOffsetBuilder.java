/*
 * Protobuf lite builder for ZoneOffsetProto. Its one setter stores a LockType enum number in the
 * message's offset field.
 */
package app.companion;

import com.google.android.clockwork.api.common.settings.LockType;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ZoneOffsetBuilder extends Builder implements MessageLiteOrBuilder {

    private ZoneOffsetBuilder() {
        super(ZoneOffsetProto.DEFAULT_INSTANCE);
    }

    public final ZoneOffsetBuilder setOffset(LockType lockType) {
        // copyOnWrite gives the builder a mutable instance before the write, so the shared default
        // instance is not modified.
        copyOnWrite();
        ZoneOffsetProto message = (ZoneOffsetProto) instance;
        message.offset = lockType.getNumber();
        // Bit 1 of bitField marks offset as explicitly set.
        message.bitField |= 1;
        return this;
    }

    ZoneOffsetBuilder(ZoneOffsetMethodMap methodMap) {
        super(ZoneOffsetProto.DEFAULT_INSTANCE);
    }
}
