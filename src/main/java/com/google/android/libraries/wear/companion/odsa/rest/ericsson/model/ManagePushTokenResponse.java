package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/** The server's reply to managePushToken (message 1200). */
public class ManagePushTokenResponse extends ResponseBase {
}
