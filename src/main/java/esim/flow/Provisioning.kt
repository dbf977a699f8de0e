package esim.flow

import com.google.common.collect.ImmutableSet

/**
 * The default [Configuration] for e-sim provisioning flows.
 *
 * @property urlAllowlist The URLs to accept during provisioning.
 */
data class Provisioning(val urlAllowlist: ImmutableSet<String>) : Configuration()
