package com.google.android.gms.internal.wear_companion

/** The provider of one dependency that the SDK's generated factories are built from. */
typealias DependencyProvider<T> = javax.inject.Provider<T>
