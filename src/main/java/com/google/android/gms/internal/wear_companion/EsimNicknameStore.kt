/*
 * Persists a user-chosen nickname for each eSIM profile, keyed by ICCID, in the companion
 * preferences; an unset nickname reads back as "".
 */
package com.google.android.gms.internal.wear_companion

class EsimNicknameStore(private val sdkSharedPreferences: CompanionPreferences) {
  fun getNickname(iccid: String): String =
    sdkSharedPreferences.getString(nicknameKey(iccid), /* defaultValue= */ "")

  fun setNickname(iccid: String, nickName: String) {
    sdkSharedPreferences.setString(nicknameKey(iccid), nickName)
  }

  fun nicknameKey(iccid: String): String = String.format("esim_profile_nickname_%s", iccid)

  companion object
}
