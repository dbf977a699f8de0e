package com.google.android.gms.internal.wear_companion;

/**
 * Builder class for the {@link BoolValueMessage} proto.
 */
public final class BoolValueBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
	BoolValueBuilder()
	{
		super(BoolValueMessage.DEFAULT_INSTANCE);
	}
}
