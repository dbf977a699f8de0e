/*
 * Supplies the UserManager system service. get() takes a fresh Context from the injected provider
 * on each call, and getUserManager looks the service up by the "user" name and checks it before
 * returning it.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.os.UserManager

public class UserManagerProvider
constructor(private val contextProvider: javax.inject.Provider<Context>) :
  ClientProvider<UserManager> {
  override fun get(): UserManager {
    return getUserManager(contextProvider.get())
  }

  companion object {
    @JvmStatic
    public fun getUserManager(context: Context): UserManager {
      val userManager =
        context.getSystemService("user") as UserManager
      FactoryPreconditions.checkNotNullFromProvides(userManager)
      return userManager
    }
  }
}
