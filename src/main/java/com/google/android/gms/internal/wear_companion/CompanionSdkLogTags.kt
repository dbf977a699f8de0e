package com.google.android.gms.internal.wear_companion

/** The SDK start's log tag and the prefix CompanionSdk writes before each line. */
object CompanionSdkLogTags {
  private val tagAndPrefix = TagValidator.makeTagPair(zzcqn.zza(), "[Sdk]")

  fun get(): Array<String> = tagAndPrefix
}
