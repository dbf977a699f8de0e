/*
 * Supplies the consent dependency component by getting a HasConsentComponent from the injected
 * provider and returning its component.
 */
package com.google.android.gms.internal.wear_companion

internal class ConsentInfoProvider
constructor(
  private val provider: javax.inject.Provider<HasConsentComponent>
) : DependencyFactory<HasConsentComponent.ConsentDependencyComponent> {

  override fun get(): HasConsentComponent.ConsentDependencyComponent {
    val builder = provider.get()
    return builder.getComponent()
  }
}
