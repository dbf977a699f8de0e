/*
 * Holds a Result and renders it into a migration message each time it is invoked.
 */
package com.google.android.gms.internal.wear_companion

import result.Result2

public class MigrateConsentsPerWatchLog(private val result: Result<*>) : (() -> String) {
   public override fun invoke(): String = "ConsentsPerWatch: migrateToConsentsPerWatch $result"
}
