package com.google.android.gms.internal.wear_companion

/** Exchanges a watch face's photos with the watch; the watch faces model hands it to its editors. */
public interface PhotosCommunicator
