/*
 * Read-only view of one Wi-Fi network held in a DataMap, built from a DataMap or from its
 * serialized bytes. equals, hashCode and toString delegate to that map, and the getters read fixed
 * keys with defaults.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

/**
 * Class containing information about a particular Wi-Fi network. Read only.
 */
public final class WifiNetworkInfo
{
	
	final DataMap data = new DataMap();
	
	WifiNetworkInfo(DataMap dataMap)
	{
		// A null map leaves data empty, so every getter returns its default.
		if (dataMap == null)
		{
			return;
		}
		data.putAll(dataMap);
	}
	
	public static WifiNetworkInfo fromByteArray(byte[] byteArray)
	{
		return new WifiNetworkInfo(DataMap.fromByteArray(byteArray));
	}
	
	@Override
	public final boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if (!(other instanceof WifiNetworkInfo))
		{
			return false;
		}
		return data.equals(((WifiNetworkInfo) other).data);
	}
	
	@Override
	public final int hashCode()
	{
		return data.hashCode();
	}
	
	@Override
	public final String toString()
	{
		return data.toString();
	}
	
	public final WifiSecurityType getSecurity()
	{
		// An absent key reads as 0, and a number that forNumber does not recognize yields
		// SECURITY_NONE.
		WifiSecurityType securityType = WifiSecurityType.forNumber(data.getInt("SECURITY", 0));
		if (securityType != null)
		{
			return securityType;
		}
		return WifiSecurityType.SECURITY_NONE;
	}
	
	public final String getSsid()
	{
		return data.getString("SSID", "");
	}
	
	public final boolean isHiddenNetwork()
	{
		return data.getBoolean("HIDDEN_NETWORK", false);
	}
}
