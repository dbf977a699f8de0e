package com.google.android.gms.internal.wear_companion;

/**
 * Maps each {@link ProtoMethod} value to the case used by {@link IntValueMessage}'s dispatch.
 * Values that are missing at runtime are skipped.
 */
final class IntValueMessageSwitchMap
{
	static final int[] CASES = new int[ProtoMethod.values().length];
	
	static
	{
		try
		{
			int method = ProtoMethod.NEW_MUTABLE_INSTANCE;
			if (method == 0)
			{
				throw new NullPointerException();
			}
			CASES[method - 1] = 1;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{
			int method = ProtoMethod.NEW_BUILDER;
			if (method == 0)
			{
				throw new NullPointerException();
			}
			CASES[method - 1] = 2;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{
			int method = ProtoMethod.BUILD_MESSAGE_INFO;
			if (method == 0)
			{
				throw new NullPointerException();
			}
			CASES[method - 1] = 3;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{
			int method = ProtoMethod.GET_DEFAULT_INSTANCE;
			if (method == 0)
			{
				throw new NullPointerException();
			}
			CASES[method - 1] = 4;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{
			int method = ProtoMethod.GET_PARSER;
			if (method == 0)
			{
				throw new NullPointerException();
			}
			CASES[method - 1] = 5;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{
			int method = ProtoMethod.GET_MEMOIZED_IS_INITIALIZED;
			if (method == 0)
			{
				throw new NullPointerException();
			}
			CASES[method - 1] = 6;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{
			int method = ProtoMethod.SET_MEMOIZED_IS_INITIALIZED;
			if (method == 0)
			{
				throw new NullPointerException();
			}
			CASES[method - 1] = 7;
		}
		catch (NoSuchFieldError e)
		{}
	}
}
