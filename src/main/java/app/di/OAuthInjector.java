/*
 * Injects an OAuthActivity by building a new OAuthFlowHandler from the AppComponent's context and
 * message sender and storing it as the activity's presenter.
 */
package app.di;

import android.content.Context;

import app.oauth.OAuthActivityComponent;

import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.libraries.wear.companion.oauth.OAuthActivity;
import oauth.OAuthFlowHandler;

final class OAuthInjector implements OAuthActivityComponent {
   private final OAuthInjector self;
   private final AppComponent component;

   OAuthInjector(AppComponent component, OAuthInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   public final void accept(Object instance) {
      // Each accept call creates its own OAuthFlowHandler, so activities never share a presenter;
      // the cast to MessageSender throws if the provider returns another type.
      AppComponent paramComponent = this.component;
      ((OAuthActivity)instance).presenter = new OAuthFlowHandler(AppComponent.getContextProvider(paramComponent).get(), (MessageSender)AppComponent.getMessageSenderProvider(this.component).get());
   }
}
