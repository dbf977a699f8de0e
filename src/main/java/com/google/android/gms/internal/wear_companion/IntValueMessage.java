package com.google.android.gms.internal.wear_companion;

public final class IntValueMessage extends ProtoMessage implements MessageOrBuilder {
	static final IntValueMessage
	
	DEFAULT_INSTANCE = new IntValueMessage();
	
	int presenceBits;
	
	int value;
	
	public static IntValueBuilder newBuilder()
	{
		return (IntValueBuilder) DEFAULT_INSTANCE.createBuilder();
	}
	
	@Override
	protected final Object dispatch(int method, Object object, Object object1)
	{
		int[] cases = IntValueMessageSwitchMap.CASES;
		if (method == 0)
		{
			throw new NullPointerException();
		}
		switch (cases[method - 1])
		{
		case 6: // GET_MEMOIZED_IS_INITIALIZED
			return (byte) 1;
		case 7: // SET_MEMOIZED_IS_INITIALIZED
			return null;
		case 3: // BUILD_MESSAGE_INFO
			Object[] objects = {
					"", ""
			};
			return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
		case 1: // NEW_MUTABLE_INSTANCE
			return new IntValueMessage();
		case 2: // NEW_BUILDER
			return new IntValueBuilder();
		case 4: // GET_DEFAULT_INSTANCE
			return DEFAULT_INSTANCE;
		case 5: // GET_PARSER
			MessageParser2 messageParser2 = parser;
			if (messageParser2 == null)
			{
				synchronized (IntValueMessage.class)
				{
					messageParser2 = parser;
					if (messageParser2 == null)
					{
						messageParser2 = new LazyParser(DEFAULT_INSTANCE);
						parser = messageParser2;
					}
				}
			}
			return messageParser2;
		default:
			throw new UnsupportedOperationException();
		}
	}
	
	private static volatile MessageParser2 parser;
		
	private IntValueMessage()
	{}
	
	static
	{
		ProtoMessage.registerDefaultInstance(IntValueMessage.class, DEFAULT_INSTANCE);
	}
}
