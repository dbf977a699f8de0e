package com.google.android.gms.internal.wear_companion

/**
 * Event signalling an updated activation.
 *
 * @param iccid The ICCID of the activated eSIM.
 */
public class ActivationUpdatedEvent(public val iccid: String) : EsimFlowEvent() {
  /** Returns a string representation of the object. */
  override fun toString(): String = "ActivationUpdated(iccid=$iccid)"

  /** Returns a hash code value for the object. */
  override fun hashCode(): Int = iccid.hashCode()

  /** Two events are equal when their [iccid] values are equal. */
  override fun equals(other: Any?): Boolean = this === other || other is ActivationUpdatedEvent && iccid == other.iccid
}
