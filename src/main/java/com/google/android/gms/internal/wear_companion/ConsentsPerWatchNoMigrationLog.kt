/*
 * Supplies a fixed message saying ConsentsPerWatch migration is not needed.
 */
package com.google.android.gms.internal.wear_companion

object ConsentsPerWatchNoMigrationLog : (() -> String) {
   public override fun invoke(): String = "ConsentsPerWatch: TOS has not been shown yet, no need to migrate"
}
