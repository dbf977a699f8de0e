package com.google.android.gms.internal.wear_companion

/** The module that provides the protogen settings database and its DAO. */
class DatabaseFactory
