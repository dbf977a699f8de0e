package com.google.android.gms.internal.wear_companion;

/** Asks the session to delete the stored entitlement token. */
public class EsimInfoRequest extends AuthResult {
    public EsimInfoRequest() {
        super(new AuthToken());
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
