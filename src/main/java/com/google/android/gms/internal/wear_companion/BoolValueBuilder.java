package com.google.android.gms.internal.wear_companion;

/**
 * Builder class for the {@link BoolValueMessage} proto.
 */
public final class BoolValueBuilder extends AbstractBuilder implements MessageOrBuilder {
	BoolValueBuilder()
	{
		super(BoolValueMessage.DEFAULT_INSTANCE);
	}
}
