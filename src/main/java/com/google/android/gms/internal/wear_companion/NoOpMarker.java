/*
 * Enum verifier that reports every number as in range, rejecting none.
 */
package com.google.android.gms.internal.wear_companion;

final class NoOpMarker implements com.google.protobuf.Internal.EnumVerifier
{
	NoOpMarker()
	{}

	@Override
	public boolean isInRange(int number)
	{
		return true;
	}
}
