package com.google.android.gms.internal.wear_companion;

/**
 * A push message from the entitlement server that OdsaManager.sendPushIntent hands on to the app's
 * receivers: its kind goes in the broadcast's "pushType" extra.
 */
public final class PushType {
    /** What the server's push asks for. */
    public enum Kind {
        /** The companion's service status changed: check it again. */
        STATUS_CHANGED,
        /** The push token must be registered again. */
        TOKEN_REFRESH,
    }

    private final Kind kind;

    public PushType(Kind kind) {
        this.kind = kind;
    }

    public Kind getKind() {
        return kind;
    }
}
