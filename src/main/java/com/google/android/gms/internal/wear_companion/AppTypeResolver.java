package com.google.android.gms.internal.wear_companion;

final class AppTypeResolver implements com.google.protobuf.Internal.EnumLiteMap {}
