package com.google.android.libraries.wear.companion.notification.handler;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationBridgeBehavior {
  /** Default handling of the event */
  DEFAULT,
  /** Discards the event */
  DISCARD,
  /** Queues the event */
  QUEUE,
  /** Sends the event */
  SEND;

  /**
   * values() yields DEFAULT, DISCARD, QUEUE, SEND in declaration order.
   */
  private static final EnumEntries<NotificationBridgeBehavior> entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<NotificationBridgeBehavior> getEntries() {
    return entries;
  }
}
