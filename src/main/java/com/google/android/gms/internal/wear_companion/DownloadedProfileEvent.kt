package com.google.android.gms.internal.wear_companion

/**
 * Sent when an eSIM profile has been downloaded.
 *
 * @param iccid the ICCID of the downloaded eSIM.
 */
public class DownloadedProfileEvent(private val iccid: String) : EsimFlowEvent() {
  /** Returns a string representation of the object. */
  override fun toString(): String = "DownloadedProfile(iccid=$iccid)"

  /** Returns a hash code value for the object. */
  override fun hashCode(): Int = iccid.hashCode()

  /** Two events are equal when their [iccid] values are equal. */
  override fun equals(other: Any?): Boolean =
    this === other || other is DownloadedProfileEvent && iccid == other.iccid
}
