package com.google.android.gms.activeunlock

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.ShowFirstParty
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

/**
 * Contains the state required to display the initial Settings tile entry point for ActiveUnlock.
 */
@ActiveUnlockMarker
@ShowFirstParty
@SafeParcelable.Class(creator = "SettingsTileStateCreator")
class SettingsTileState
@SafeParcelable.Constructor
constructor(
    /** Whether the ActiveUnlock tile should be visible to the user. */
    @SafeParcelable.Field(getter = "getShouldShowActiveUnlockTile", id = 1)
    @SafeParcelable.Param(id = 1)
    val shouldShowActiveUnlockTile: Boolean,

    /** Summary text shown in the ActiveUnlock tile. */
    @SafeParcelable.Field(getter = "getSummary", id = 2)
    @SafeParcelable.Param(id = 2)
    val summary: String?
) : AbstractSafeParcelable() {

    // Field ids 1 and 2 must stay in step with the Field and Param annotations above, since the
    // creator matches fields by id.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeBoolean(dest, 1, shouldShowActiveUnlockTile)
        // With writeNullIfNull false, a null summary is left out of the parcel entirely, so the
        // reader sees the field as absent.
        if (summary != null) SafeParcelWriter.writeString(dest, 2, summary, false)
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SettingsTileState> = SettingsTileStateCreator()
    }
}
