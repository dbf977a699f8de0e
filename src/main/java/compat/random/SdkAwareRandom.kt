/*
 * Chooses the Random implementation: PlatformRandom when the Android SDK level is 34 or higher, or
 * cannot be read, and the superclass's choice otherwise.
 */
package compat.random

import kotlin.random.Random
import platform.RandomProvider
import rng.PlatformRandom

public open class SdkAwareRandom : RandomProvider() {

  private fun isSdkAtLeast(api: Int): Boolean {
    val level = SdkInfo.SDK_INT
    // A null level also passes, so a JVM without android.os.Build gets PlatformRandom.
    return level == null || level >= api
  }

  override fun createRandom(): Random =
      if (isSdkAtLeast(34)) PlatformRandom() else super.createRandom()

  // Android SDK level read reflectively; null when unavailable or not positive.
  private object SdkInfo {
    // Evaluated once, on first use of SdkInfo. runCatching turns a missing class or field, or a
    // failed read, into null.
    val SDK_INT: Int? = runCatching {
      val versionClass = Class.forName("android.os.Build\$VERSION")
      versionClass.getField("SDK_INT").get(null) as? Int
    }.getOrNull()?.takeIf { it > 0 }
  }
}
