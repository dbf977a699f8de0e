package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.inject.injector.ClassInjectorHolder;

/** What both of the SDK's components are: the holder ServiceRegistry hands the SDK's classes their injectors from. */
public interface zzcqv extends ClassInjectorHolder {
}
