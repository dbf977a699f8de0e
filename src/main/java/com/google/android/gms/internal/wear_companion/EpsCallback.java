package com.google.android.gms.internal.wear_companion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Receives the EPS app's answer (JSON) through its binder and hands it, read into the answer's
 * type, to the execution on the execution's thread; an answer that cannot be read fails the step
 * with the execution's error message.
 */
public abstract class EpsCallback<T> extends Binder implements IInterface {
    static final String DESCRIPTOR = "com.google.android.odsa.IEpsCallback";
    static final int TRANSACTION_ON_RESPONSE = 1;

    protected final BaseExecutionHandler execution;
    private final Class<T> type;
    private final int errorMessage;

    protected EpsCallback(BaseExecutionHandler execution, Class<T> type, int errorMessage) {
        this.execution = execution;
        this.type = type;
        this.errorMessage = errorMessage;
        attachInterface(this, DESCRIPTOR);
    }

    /** The answer, read, on the execution's thread. */
    protected abstract void onResult(T response);

    public void onResponse(String json) {
        T response;
        try {
            response = new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            response = null;
        }
        if (response == null) {
            execution.sendEmptyMessage(errorMessage);
            return;
        }
        T read = response;
        execution.post(() -> onResult(read));
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == TRANSACTION_ON_RESPONSE) {
            data.enforceInterface(DESCRIPTOR);
            onResponse(data.readString());
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
