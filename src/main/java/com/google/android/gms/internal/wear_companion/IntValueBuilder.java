/*
 * Builder for IntValueMessage that sets its single int field.
 */
package com.google.android.gms.internal.wear_companion;

public final class IntValueBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
	IntValueBuilder()
	{
		super(IntValueMessage.DEFAULT_INSTANCE);
	}
	
	/**
	 * Sets the value.
	 */
	public final IntValueBuilder setValue(int value)
	{
		// copyOnWrite gives the builder its own instance before any mutation; bit 1 of
		// presenceBits then marks the value as present.
		copyOnWrite();
		IntValueMessage message = (IntValueMessage) instance;
		message.presenceBits |= 1;
		message.value = value;
		return this;
	}
}
