package com.google.android.gms.internal.wear_companion;

/**
 * Why the watch failed a Wi-Fi setting ("SETTING_FAILURE_REASON"): each code stands for the number
 * it has there; none is 0, so 0 can mean "not matched".
 */
public final class WifiSettingFailureReason
{
	
	public static final int CODE_0 = 1;
	public static final int CODE_1 = 2;
	public static final int CODE_2 = 3;
	public static final int CODE_3 = 4;
	
	private WifiSettingFailureReason()
	{
	}
}
