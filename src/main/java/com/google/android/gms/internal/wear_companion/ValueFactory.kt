package com.google.android.gms.internal.wear_companion

/** A factory of the SDK's graph that creates the value it binds on each get(). */
interface ValueFactory : dagger.internal.Factory<Any?>
