package com.google.android.gms.internal.wear_companion

/**
 * Configuration for feature flag settings.
 *
 * @property featureFlags The configured feature flags to enable.
 */
data class FeatureFlagConfiguration(
  val featureFlags: SessionComponent = SessionComponent()
)
