package com.google.android.gms.internal.wear_companion;

final class NoOpMarker implements EnumVerifier
{
	NoOpMarker()
	{}
}
