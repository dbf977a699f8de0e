/*
 * Holds the settings of one Wi-Fi network in a DataMap, filled through Builder, written out with
 * toByteArray and restored with fromByteArray. Beyond the keys Builder writes, the getters also
 * read SETTING_RESULT and SETTING_FAILURE_REASON. equals, hashCode and toString delegate to the
 * map.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

/**
 * Class containing information about settings of a particular Wi-Fi network. Read only.
 */
public final class WifiNetworkSettings
{
	
	final DataMap data = new DataMap();
	
	WifiNetworkSettings(DataMap dataMap)
	{
		if (dataMap == null)
		{
			return;
		}
		// putAll copies the entries into this object's own map, so later puts on the Builder's map
		// do not change an instance already built.
		data.putAll(dataMap);
	}
	
	public static WifiNetworkSettings fromByteArray(byte[] byteArray)
	{
		return new WifiNetworkSettings(DataMap.fromByteArray(byteArray));
	}
	
	@Override
	public final boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if (!(other instanceof WifiNetworkSettings))
		{
			return false;
		}
		return data.equals(((WifiNetworkSettings) other).data);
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
	
	public final byte[] toByteArray()
	{
		return data.toByteArray();
	}
	
	public static Builder newBuilder()
	{
		return new Builder();
	}
	
	/** Builds the settings the phone sends to add a network on the watch. */
	public static final class Builder
	{
		
		private final DataMap data = new DataMap();
		
		public Builder setSsid(String ssid)
		{
			data.putString("SSID", ssid);
			return this;
		}
		
		public Builder setSecurity(WifiSecurityType securityType)
		{
			// Stores the enum's number rather than the enum, and getSecurity maps it back; a null
			// securityType throws NullPointerException here.
			data.putInt("SECURITY", securityType.getNumber());
			return this;
		}
		
		public Builder setPassword(String password)
		{
			data.putString("PASSWORD", password);
			return this;
		}
		
		public Builder setHiddenNetwork(boolean hidden)
		{
			data.putBoolean("HIDDEN_NETWORK", hidden);
			return this;
		}
		
		/**
		 * Each call creates a new instance from the current entries, so the Builder can be reused
		 * afterwards.
		 */
		public WifiNetworkSettings build()
		{
			return new WifiNetworkSettings(data);
		}
	}
	
	public final WifiSecurityType getSecurity()
	{
		// An absent key reads as 0, and an unknown number gives SECURITY_NONE, the same as in
		// WifiNetworkInfo.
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
	
	public final int getSettingFailureReason()
	{
		DataMap dataMap = data;
		// Only stored values 0 to 3 map to a code; any other number, or an absent key read as 0,
		// ends as CODE_0.
		int failureReason = WifiSettingFailureReason.CODE_0;
		int settingFailureReason = dataMap.getInt("SETTING_FAILURE_REASON", 0);
		
		if (settingFailureReason == 0)
		{
			failureReason = WifiSettingFailureReason.CODE_0;
		}
		else if (settingFailureReason == 1)
		{
			failureReason = WifiSettingFailureReason.CODE_1;
		}
		else if (settingFailureReason == 2)
		{
			failureReason = WifiSettingFailureReason.CODE_2;
		}
		else if (settingFailureReason == 3)
		{
			failureReason = WifiSettingFailureReason.CODE_3;
		}
		if (failureReason != 0)
		{
			return failureReason;
		}
		return WifiSettingFailureReason.CODE_0;
	}
	
	public final int getSettingResult()
	{
		DataMap dataMap = data;
		int settingResult = WifiSettingResult.CODE_0;
		// Only 0, 2 and 3 are mapped; any other stored value leaves settingResult at CODE_0.
		int settingResultInt = dataMap.getInt("SETTING_RESULT", 0);
		
		if (settingResultInt == 0)
		{
			settingResult = WifiSettingResult.CODE_0;
		}
		else if (settingResultInt == 2)
		{
			settingResult = WifiSettingResult.CODE_2;
		}
		else if (settingResultInt == 3)
		{
			settingResult = WifiSettingResult.CODE_3;
		}
		if (settingResult != 0)
		{
			return settingResult;
		}
		return WifiSettingResult.CODE_0;
	}
}
