package com.google.android.gms.internal.wear_companion;

/** Members injector of a watch's phone switching model (PhoneSwitchingModel). */
public interface zzdvm extends ValueSink<Object> {
}
