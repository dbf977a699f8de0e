/*
 * Implements zzgbi by returning a new ContextMembersInjector from each zza call, bound to the
 * AppComponent held here and passed a null token.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzgbi;
import com.google.android.gms.internal.wear_companion.zzgbj;

final class ContextMembersInjectorFactory implements zzgbi {

  private final AppComponent module;

  ContextMembersInjectorFactory(AppComponent module, ContextMembersInjectorFactoryToken token) {
      this.module = module;
    }

  @Override
  public final zzgbj zza() {
    return new ContextMembersInjector(this.module, null);

  }
}
