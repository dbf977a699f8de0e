package com.google.android.gms.internal.wear_companion

/**
 * With only a private constructor, no instance can be created outside this class.
 */
class PrivateConstructorHolder
private constructor()
{
  /** The form a Java class's companion is created in (the marker is always null). */
  internal constructor(marker: Nothing?) : this()
}
