package com.google.android.gms.internal.wear_companion;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler of the ODSA engine's steps. Subclasses call super.handleMessage first, so getState
 * tells which step (message code) the handler is in, for logs and results.
 */
public class BaseHandler extends Handler {
    private int state;

    public BaseHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        state = msg.what;
    }

    public int getState() {
        return state;
    }
}
