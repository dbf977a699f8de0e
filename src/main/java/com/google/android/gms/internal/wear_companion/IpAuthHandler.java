/*
 * Declares the IP authentication operations: start a run, set retry timing, and cancel.
 */
package com.google.android.gms.internal.wear_companion;

public interface IpAuthHandler extends AuthHandlerBase {

  void executeIpAuth2();
  void setRetryPolicy(int maxRetries, int initialInterval, int maxInterval);
  void cancelAuth();

}
