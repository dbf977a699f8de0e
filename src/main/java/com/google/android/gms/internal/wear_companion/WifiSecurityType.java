package com.google.android.gms.internal.wear_companion;

/** Security type of a Wi-Fi network, with the number it has in a DataMap ("SECURITY"). */
public enum WifiSecurityType
{
	SECURITY_NONE(0),
	SECURITY_WEP(1),
	SECURITY_PSK(2),
	SECURITY_EAP(3),
	SECURITY_OWE(4),
	SECURITY_SAE(5);
	
	private final int number;
	
	WifiSecurityType(int number)
	{
		this.number = number;
	}
	
	public final int getNumber()
	{
		return number;
	}
	
	/** Returns the type with this number, or null for an unknown one. */
	public static WifiSecurityType forNumber(int number)
	{
		for (WifiSecurityType type : values())
		{
			if (type.number == number)
			{
				return type;
			}
		}
		return null;
	}
}
