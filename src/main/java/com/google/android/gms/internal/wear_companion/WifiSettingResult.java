package com.google.android.gms.internal.wear_companion;

/**
 * Result of a Wi-Fi setting that the watch reports ("SETTING_RESULT"): each code stands for the
 * number it has there (0 unknown, 2 set, 3 failed); none is 0, so 0 can mean "not matched".
 */
public final class WifiSettingResult
{
	
	public static final int CODE_0 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;
	
	private WifiSettingResult()
	{
	}
}
