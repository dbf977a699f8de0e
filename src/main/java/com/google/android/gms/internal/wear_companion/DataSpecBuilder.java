/*
 * Collects the fields of a DataSpec through chained setters, and build checks that each required
 * one was given before creating a DataSpecValue. Object fields count as set when non-null and
 * autoSyncSchedule when non-zero. The two booleans are tracked through bits in flags1, since a
 * false value alone cannot show whether its setter ran. The two converters are optional and may
 * stay null.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.common.collect.ImmutableList;
import com.google.common.base.Function;

final class DataSpecBuilder extends DataSpecBuilderBase {
	private int autoSyncSchedule;
	
	private Function toBytesConverter;
	
	private DataSpecConverter fromBytesConverter;
	
	private boolean isOnDemandRefreshSupported1;
	
	/**
	 * Bit 1 records that setPathPrefix was called and bit 2 that setOnDemandRefreshSupported was;
	 * both calls together give 3.
	 */
	private byte flags1;
	
	private boolean isPathPrefix1;
	
	private String path;
	
	private Class<?> payloadType;
	
	private ImmutableList readers;
	
	private ImmutableList writers;
	
	@Override
	public final DataSpecBuilderBase setFromBytesConverter(DataSpecConverter fromBytesConverter)
	{
		this.fromBytesConverter = fromBytesConverter;
		return this;
	}
	
	@Override
	public final DataSpecBuilderBase setOnDemandRefreshSupported(boolean onDemandRefreshSupported)
	{
		isOnDemandRefreshSupported1 = onDemandRefreshSupported;
		flags1 = (byte) (flags1 | 2);
		return this;
	}
	
	@Override
	public final DataSpecBuilderBase setPath(String path)
	{
		this.path = path;
		return this;
	}
	
	@Override
	public final DataSpecBuilderBase setPathPrefix(boolean pathPrefix)
	{
		isPathPrefix1 = pathPrefix;
		flags1 = (byte) (flags1 | 1);
		return this;
	}
	
	final DataSpecBuilderBase setPayloadType(Class<?> cls)
	{
		payloadType = cls;
		return this;
	}
	
	@Override
	public final DataSpecBuilderBase setReaders(AppType2... readers)
	{
		// Copied into an ImmutableList, so later changes to the caller's array do not reach the
		// spec; Guava's copyOf throws NullPointerException on a null element.
		this.readers = ImmutableList.copyOf(readers);
		return this;
	}
	
	@Override
	public final DataSpecBuilderBase setToBytesConverter(Function converter)
	{
		toBytesConverter = converter;
		return this;
	}
	
	@Override
	public final DataSpecBuilderBase setWriters(AppType2... writers)
	{
		this.writers = ImmutableList.copyOf(writers);
		return this;
	}
	
	@Override
	public final DataSpec build()
	{
		// Any missing required field skips to the error path; the converters are not checked and
		// pass through even when null.
		if (flags1 == 3)
		{
			String arg3 = path;
			if (arg3 != null)
			{
				Class<?> arg4 = payloadType;
				if (arg4 != null)
				{
					int arg5 = autoSyncSchedule;
					if (arg5 != 0)
					{
						ImmutableList arg6 = readers;
						if (arg6 != null)
						{
							ImmutableList arg7 = writers;
							if (arg7 != null)
							{
								DataSpec arg2 = new DataSpecValue(arg3,
										isPathPrefix1, arg4, arg5, isOnDemandRefreshSupported1, arg6, arg7, null,
										toBytesConverter, fromBytesConverter, null);
								return arg2;
							}
						}
					}
				}
			}
		}
		// Names every missing property in a fixed order; for example, after only setPath and
		// setPathPrefix the message is "Missing required properties: payloadType autoSyncSchedule
		// isOnDemandRefreshSupported readers writers".
		StringBuilder localStringBuilder = new StringBuilder();
		if (path == null)
		{
			localStringBuilder.append(" path");
		}
		if ((flags1 & 1) == 0)
		{
			localStringBuilder.append(" isPathPrefix");
		}
		if (payloadType == null)
		{
			localStringBuilder.append(" payloadType");
		}
		if (autoSyncSchedule == 0)
		{
			localStringBuilder.append(" autoSyncSchedule");
		}
		if ((flags1 & 2) == 0)
		{
			localStringBuilder.append(" isOnDemandRefreshSupported");
		}
		if (readers == null)
		{
			localStringBuilder.append(" readers");
		}
		if (writers == null)
		{
			localStringBuilder.append(" writers");
		}
		throw new IllegalStateException(
				"Missing required properties:".concat(String.valueOf(localStringBuilder)));
	}
	
	@Override
	public final DataSpecBuilderBase setAutoSyncSchedule(int schedule)
	{
		// Zero is the builder's marker for an unset schedule, so it cannot be accepted as a value.
		if (schedule == 0)
		{
			throw new NullPointerException("Null autoSyncSchedule");
		}
		autoSyncSchedule = schedule;
		return this;
	}
}
