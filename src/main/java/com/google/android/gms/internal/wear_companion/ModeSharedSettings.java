/*
 * Defines three Integer shared settings of the "modes" feature, together with a feature spec, in
 * one static initializer that runs on first use of the class. Each setting goes through the same
 * steps: name, feature name, readers, writers, and then a fallback value. Each one uses the same
 * two App values as both readers and writers. The feature spec is built disabled, with empty
 * specs, payload keys and app groups.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.protogen.App;
import com.google.android.libraries.wear.protogen.SettingSpec;
import com.google.android.libraries.wear.protogen.SharedSetting;
import com.google.android.libraries.wear.protogen.FeatureSpec;
import com.google.android.libraries.wear.protogen.FeatureSpecBuilder2;

public final class ModeSharedSettings
{

	public static final SharedSetting bedtimeModeSetting;

	public static final SharedSetting interruptionFilterSetting;

	public static final SharedSetting modeSetting;

	private static final FeatureSpec modesFeatureSpec;

	static
	{
		SettingSpec.Builder builder = SharedSetting.builder(Integer.class);
		builder.setName("pixel_bedtime_mode");
		builder.setFeatureName("modes");
		App[] apps = {
				App.APP_ANDROID_COMPANION, App.APP_PDMS
		};
		SettingSpec.Builder builder3 = builder.setReaders(apps);
		App[] writers = {
				App.APP_ANDROID_COMPANION, App.APP_PDMS
		};
		// The builder is held as a SettingSpec.Builder, so it is cast to SharedSetting.Builder
		// before the remaining calls.
		SettingSpec.Builder builder4 = ((SharedSetting.Builder) builder3).setWriters(writers);
		// Boxed once and reused as the fallback for both bedtime mode and the interruption filter,
		// so both default to 1.
		Integer valueOf = 1;
		bedtimeModeSetting = ((SharedSetting.Builder) builder4
				.setFallbackValue(valueOf)).build();

		SettingSpec.Builder builder2 = SharedSetting.builder(Integer.class);
		builder2.setName("pixel_interruption_filter");
		builder2.setFeatureName("modes");
		SettingSpec.Builder readersBuilder2 = builder2.setReaders(App.APP_ANDROID_COMPANION, App.APP_PDMS);
		App[] apps2 = {
				App.APP_ANDROID_COMPANION, App.APP_PDMS
		};
		interruptionFilterSetting = ((SharedSetting.Builder) ((SharedSetting.Builder)
				((SharedSetting.Builder) readersBuilder2).setWriters(apps2)).setFallbackValue(valueOf)).build();

		SettingSpec.Builder builder5 = SharedSetting.builder(Integer.class);
		builder5.setName("pixel_mode");
		builder5.setFeatureName("modes");
		SettingSpec.Builder readersBuilder3 = builder5.setReaders(App.APP_ANDROID_COMPANION, App.APP_PDMS);
		App[] apps3 = {
				App.APP_ANDROID_COMPANION, App.APP_PDMS
		};
		// Unlike the other two settings, the mode setting falls back to 0.
		modeSetting = ((SharedSetting.Builder) ((SharedSetting.Builder)
				((SharedSetting.Builder) readersBuilder3).setWriters(apps3)).setFallbackValue(0)).build();

		FeatureSpecBuilder2 featureSpecBuilder = FeatureSpec.builder();
		featureSpecBuilder.setFeatureName("modes");
		featureSpecBuilder.setEnabled(false);
		featureSpecBuilder.setSpecs();
		featureSpecBuilder.setPayloadKeys();
		featureSpecBuilder.setAppGroups();
		modesFeatureSpec = featureSpecBuilder.build();
	}
}
