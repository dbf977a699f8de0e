package com.google.android.gms.internal.wear_companion

/** The log tag and line prefix of the node migration manager. */
internal fun migrationLogTags(): Array<String> =
  TagValidator.makeTagPair(LogFlags.truncateTag("NodeMigration"), "[NodeMigrationManager]")
