package com.google.android.gms.internal.wear_companion;

public final class IntValueMessage extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
	static final IntValueMessage
	
	DEFAULT_INSTANCE = new IntValueMessage();
	
	int presenceBits;
	
	int value;
	
	public int zzc()
	{
		return value;
	}
	
	public static IntValueBuilder newBuilder()
	{
		return (IntValueBuilder) DEFAULT_INSTANCE.createBuilder();
	}
	
	@Override
	protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object object, Object object1)
	{
		int[] cases = IntValueMessageSwitchMap.CASES;
		switch (cases[method.ordinal()])
		{
		case 6: // GET_MEMOIZED_IS_INITIALIZED
			return (byte) 1;
		case 7: // SET_MEMOIZED_IS_INITIALIZED
			return null;
		case 3: // BUILD_MESSAGE_INFO
			Object[] objects = {"presenceBits", "value"};
			return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1004\u0000", objects);
		case 1: // NEW_MUTABLE_INSTANCE
			return new IntValueMessage();
		case 2: // NEW_BUILDER
			return new IntValueBuilder();
		case 4: // GET_DEFAULT_INSTANCE
			return DEFAULT_INSTANCE;
		case 5: // GET_PARSER
			com.google.protobuf.Parser messageParser2 = parser;
			if (messageParser2 == null)
			{
				synchronized (IntValueMessage.class)
				{
					messageParser2 = parser;
					if (messageParser2 == null)
					{
						messageParser2 = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
						parser = messageParser2;
					}
				}
			}
			return messageParser2;
		default:
			throw new UnsupportedOperationException();
		}
	}
	
	private static volatile com.google.protobuf.Parser parser;
		
	private IntValueMessage()
	{}
	
	static
	{
		com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(IntValueMessage.class, DEFAULT_INSTANCE);
	}
}
