/*
 * Immutable DataSpec whose fields come from DataSpecBuilder.build, with value-based equals,
 * hashCode and toString. equals accepts any DataSpec and compares it through its getters, with the
 * two converters matched null-safely. hashCode folds the same fields in the same order, each step
 * an XOR followed by a multiply by 1000003.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.common.collect.ImmutableList;
import com.google.common.base.Function;

final class DataSpecValue extends DataSpec {
	private final int autoSyncSchedule;

	private final Function toBytesConverter;

	private final DataSpecConverter fromBytesConverter;

	private final boolean isOnDemandRefreshSupported1;

	private final boolean isPathPrefix1;

	private final String path;

	private final Class<?> payloadType;

	private final ImmutableList readers;

	private final ImmutableList writers;

	/**
	 * There are no null checks here. DataSpecBuilder.build calls this only after confirming that
	 * path, payloadType, readers and writers are non-null, and equals, hashCode and toString
	 * depend on that.
	 */
	DataSpecValue(String path, boolean isPathPrefix, Class<?> payloadType, int autoSyncSchedule,
			boolean isOnDemandRefreshSupported, ImmutableList readers, ImmutableList writers, AppType2 legacyCreator,
			Function toBytesConverter, DataSpecConverter fromBytesConverter,
			DataSpecOptions options1)
	{
		this.path = path;
		isPathPrefix1 = isPathPrefix;
		this.payloadType = payloadType;
		this.autoSyncSchedule = autoSyncSchedule;
		isOnDemandRefreshSupported1 = isOnDemandRefreshSupported;
		this.readers = readers;
		this.writers = writers;
		this.toBytesConverter = toBytesConverter;
		this.fromBytesConverter = fromBytesConverter;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof DataSpec))
		{
			return false;
		}
		DataSpec dataSpecObj = (DataSpec) obj;
		if (path.equals(dataSpecObj.getPath()) && isPathPrefix1 == dataSpecObj.isPathPrefix() &&
				payloadType.equals(dataSpecObj.getPayloadType()) && autoSyncSchedule == dataSpecObj.getAutoSyncSchedule() &&
				isOnDemandRefreshSupported1 == dataSpecObj.isOnDemandRefreshSupported() &&
				readers.equals(dataSpecObj.getReaders()) && writers.equals(dataSpecObj.getWriters()))
		{
			dataSpecObj.getLegacyCreator();
			Function thisFunc = toBytesConverter;
			// Two null converters match, a null and a non-null one do not, and otherwise the
			// converter's own equals decides.
			if (thisFunc == null ? dataSpecObj.getToBytesConverter() == null : thisFunc.equals(
					dataSpecObj.getToBytesConverter()))
			{
				DataSpecConverter thisConv = fromBytesConverter;
				if (thisConv == null ? dataSpecObj.getFromBytesConverter() == null : thisConv.equals(
						dataSpecObj.getFromBytesConverter()))
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		int hashCode = (path.hashCode() ^ 1000003) * 1000003;
		int otherHashCode;
		// Booleans hash to 1231 for true and 1237 for false, the same values Boolean.hashCode
		// uses.
		if (true != isPathPrefix1)
		{
			otherHashCode = 1237;
		}
		else
		{
			otherHashCode = 1231;
		}
		// Each field is folded as h = (h ^ fieldHash) * 1000003 with int overflow wrapping; for
		// example, with path hash p and isPathPrefix true, the value after two fields is (((p ^
		// 1000003) * 1000003) ^ 1231) * 1000003.
		int copyPasteHashCode = ((((((((((((hashCode ^ otherHashCode) * 1000003) ^ payloadType.hashCode()) *
				1000003) ^ EduConstants.fromOrdinal(autoSyncSchedule)) *
				1000003) ^ (true == isOnDemandRefreshSupported1 ? 1231 : 1237)) *
				1000003) ^ readers.hashCode()) *
				1000003) ^ writers.hashCode()) *
				-721379959); /* This corresponds to null result from getLegacyCreator() */

		int mapHashCode;
		Function thisFunc = toBytesConverter;
		// A null converter contributes 0, which agrees with equals treating two null converters as
		// equal.
		if (thisFunc == null)
		{
			mapHashCode = 0;
		}
		else
		{
			mapHashCode = thisFunc.hashCode();
		}

		copyPasteHashCode = (copyPasteHashCode ^ mapHashCode) * 1000003;

		int keyHashCode;

		DataSpecConverter thisConv = fromBytesConverter;

		if (thisConv == null)
		{
			keyHashCode = 0;
		}
		else
		{
			keyHashCode = thisConv.hashCode();
		}

		return copyPasteHashCode ^ keyHashCode;
	}

	@Override
	public final String toString()
	{
		String str = payloadType.toString();
		// The schedule is shown after conversion with EduConstants.toOrdinal, not as the raw
		// stored int.
		String str2 = Integer.toString(EduConstants.toOrdinal(autoSyncSchedule));
		String str3 = readers.toString();
		String str4 = writers.toString();
		// String.valueOf prints "null" for an absent converter instead of throwing.
		String str5 = String.valueOf(toBytesConverter);
		String str6 = String.valueOf(fromBytesConverter);

		return "DataSpec{path=" + path + ", isPathPrefix=" + isPathPrefix1 + ", payloadType=" + str +
				", autoSyncSchedule=" + str2 + ", isOnDemandRefreshSupported=" + isOnDemandRefreshSupported1 +
				", readers=" + str3 + ", writers=" + str4 + ", legacyCreator=null, toBytesConverter=" + str5 +
				", fromBytesConverter=" + str6 + "}";
	}

	@Override
	public final AppType2 getLegacyCreator()
	{
		return null;
	}

	@Override
	protected final DataSpecConverter getFromBytesConverter()
	{
		return fromBytesConverter;
	}

	@Override
	protected final Function getToBytesConverter()
	{
		return toBytesConverter;
	}

	@Override
	public final ImmutableList getReaders()
	{
		return readers;
	}

	@Override
	public final ImmutableList getWriters()
	{
		return writers;
	}

	@Override
	public final Class<?> getPayloadType()
	{
		return payloadType;
	}

	@Override
	public final String getPath()
	{
		return path;
	}

	@Override
	public final boolean isOnDemandRefreshSupported()
	{
		return isOnDemandRefreshSupported1;
	}

	@Override
	public final boolean isPathPrefix()
	{
		return isPathPrefix1;
	}

	@Override
	public final int getAutoSyncSchedule()
	{
		return autoSyncSchedule;
	}
}
