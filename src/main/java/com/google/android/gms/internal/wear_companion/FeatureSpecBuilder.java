/*
 * Collects a feature's name, its LE-support flag and its RPC, data and capability spec lists, and
 * build checks that all five were set before creating a FeatureSpecValue. The flag counts as set
 * once setLeSupported has run, which flags records, because a false boolean alone cannot show that
 * its setter was called.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.common.collect.ImmutableList;

final class FeatureSpecBuilder extends FeatureSpecBuilderBase {
	private ImmutableList allCapabilitySpecs;

	private ImmutableList allDataSpecs;

	private ImmutableList allRpcSpecs;

	private byte flags;

	private String featureName;

	private boolean isLeSupported;

	@Override
	public final FeatureSpecBuilderBase setAllCapabilitySpecs(CapabilitySpec... allCapabilitySpecs)
	{
		// Each spec array is copied into an ImmutableList when set; calling a setter again
		// replaces the earlier list.
		this.allCapabilitySpecs = ImmutableList.copyOf(allCapabilitySpecs);
		return this;
	}

	@Override
	public final FeatureSpecBuilderBase setAllDataSpecs(DataSpec... allDataSpecs)
	{
		this.allDataSpecs = ImmutableList.copyOf(allDataSpecs);
		return this;
	}

	@Override
	public final FeatureSpecBuilderBase setAllRpcSpecs(PathSpec... allRpcSpecs)
	{
		this.allRpcSpecs = ImmutableList.copyOf(allRpcSpecs);
		return this;
	}

	@Override
	public final FeatureSpecBuilderBase setFeatureName(String featureName)
	{
		this.featureName = featureName;
		return this;
	}

	@Override
	public final FeatureSpecBuilderBase setLeSupported(boolean leSupported)
	{
		isLeSupported = leSupported;
		flags = 1;
		return this;
	}

	@Override
	public final FeatureSpec build()
	{
		// Succeeds only when every required field is present; the last constructor argument is
		// always null.
		if (flags == 1)
		{
			String arg2 = featureName;
			if (arg2 != null)
			{
				ImmutableList arg1 = allRpcSpecs;
				if (arg1 != null)
				{
					ImmutableList arg3 = allDataSpecs;
					if (arg3 != null)
					{
						ImmutableList arg4 = allCapabilitySpecs;
						if (arg4 != null)
						{
							FeatureSpec arg6 = new FeatureSpecValue(arg2,
									isLeSupported, arg1, arg3, arg4, null);
							return arg6;
						}
					}
				}
			}
		}
		// Names each missing property in a fixed order; for example, with only setFeatureName
		// called the message reads "Missing required properties: isLeSupported allRpcSpecs
		// allDataSpecs allCapabilitySpecs".
		StringBuilder localStringBuilder = new StringBuilder();
		if (featureName == null)
		{
			localStringBuilder.append(" featureName");
		}
		if (flags == 0)
		{
			localStringBuilder.append(" isLeSupported");
		}
		if (allRpcSpecs == null)
		{
			localStringBuilder.append(" allRpcSpecs");
		}
		if (allDataSpecs == null)
		{
			localStringBuilder.append(" allDataSpecs");
		}
		if (allCapabilitySpecs == null)
		{
			localStringBuilder.append(" allCapabilitySpecs");
		}
		throw new IllegalStateException(
				"Missing required properties:".concat(String.valueOf(localStringBuilder)));
	}
}
