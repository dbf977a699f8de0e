/*
 * Immutable value pairing a capability name with its advertiser list; equality, hash and text are
 * all built from both fields. equals accepts any CapabilitySpec and reads it through its getters,
 * so another CapabilitySpec subclass holding the same values compares equal.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.common.collect.ImmutableList;

final class CapabilitySpecValue extends CapabilitySpec {
	private final ImmutableList advertisers;
	private final String capability;
	
	CapabilitySpecValue(String capability, ImmutableList advertisers)
	{
		this.capability = capability;
		// Rejecting a null list here lets equals, hashCode and toString call methods on
		// advertisers without checks.
		if (advertisers == null)
		{
			throw new NullPointerException("Null advertisers");
		}
		this.advertisers = advertisers;
	}
	
	@Override
	public final boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (obj instanceof CapabilitySpec)
		{
			CapabilitySpec specObj = (CapabilitySpec) obj;
			return capability.equals(specObj.getCapability()) && advertisers.equals(specObj.getAdvertisers());
		}
		return false;
	}
	
	@Override
	public final int hashCode()
	{
		return ((capability.hashCode() ^ 1000003) * 1000003) ^ advertisers.hashCode();
	}
	
	@Override
	public final String toString()
	{
		String advertiserListStr = advertisers.toString();
		return "CapabilitySpec{capability=" + capability + ", advertisers=" + advertiserListStr + "}";
	}
	
	@Override
	public final ImmutableList getAdvertisers()
	{
		return advertisers;
	}
	
	@Override
	public final String getCapability()
	{
		return capability;
	}
}
