package com.google.android.libraries.wear.companion.notification.handler;

import ys.a_2;
import ys.b_2;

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
  private static final a_2<NotificationBridgeBehavior> entries = b_2.a(values());

  public static a_2<NotificationBridgeBehavior> getEntries() {
    return entries;
  }
}
