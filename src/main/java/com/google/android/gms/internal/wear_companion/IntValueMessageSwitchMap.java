/*
 * Fills, once at class load, the lookup that IntValueMessage.dynamicMethod uses to turn a
 * MethodToInvoke constant into its switch case. Each entry is keyed by the runtime ordinal of the
 * constant and holds a case number from 1 to 7. Entries that are never written stay 0, and
 * dynamicMethod sends them to its default branch, which throws UnsupportedOperationException.
 */
package com.google.android.gms.internal.wear_companion;

/**
 * Maps each {@link com.google.protobuf.GeneratedMessageLite.MethodToInvoke} value to the case used by {@link IntValueMessage}'s dispatch.
 * Values that are missing at runtime are skipped.
 */
final class IntValueMessageSwitchMap
{
	/**
	 * One slot per enum constant present at runtime, so indexing by ordinal cannot go out of
	 * bounds.
	 */
	static final int[] CASES = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];
	
	static
	{
		try
		{
			// The slot index is method - 1, which equals the ordinal; for example, an ordinal of 4
			// would store case 1 at CASES[4].
			int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal() + 1;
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
			int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal() + 1;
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
			int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal() + 1;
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
			int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal() + 1;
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
			int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal() + 1;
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
			int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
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
			int method = com.google.protobuf.GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal() + 1;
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
