/*
 * Start and stop hooks, plus onMessage, which writes to an IndentingPrintWriter and may throw
 * IOException.
 */
package com.google.android.gms.internal.wear_companion;

import java.io.IOException;

public interface ResponseListener {
    void onMessage(IndentingPrintWriter indentingPrintWriter) throws IOException;

    void onStart();

    void onStop();
}
