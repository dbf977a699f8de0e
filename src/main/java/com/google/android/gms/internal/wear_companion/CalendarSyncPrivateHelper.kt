package com.google.android.gms.internal.wear_companion

/**
 * A class with only a private constructor, so no outside code can create one.
 */
class CalendarSyncPrivateHelper private constructor()
