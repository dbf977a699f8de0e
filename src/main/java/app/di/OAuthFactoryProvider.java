/*
 * Each create() returns a new OAuthInjector over the stored AppComponent, which builds an
 * OAuthFlowHandler presenter for an OAuthActivity.
 */
package app.di;

import app.oauth.OAuthActivityComponent;
import app.oauth.OAuthActivityComponentFactory;

final class OAuthFactoryProvider implements OAuthActivityComponentFactory {
   private final AppComponent component;

   OAuthFactoryProvider(AppComponent component, OAuthFactoryProviderArgs args) {
      this.component = component;
   }

   public final OAuthActivityComponent create() {
      return new OAuthInjector(this.component, null);
   }
}
