package com.google.android.gms.internal.wear_companion
