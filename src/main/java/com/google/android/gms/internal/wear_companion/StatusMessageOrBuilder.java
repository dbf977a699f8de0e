package com.google.android.gms.internal.wear_companion;

/** The read side of {@link StatusMessage}. */
public interface StatusMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
