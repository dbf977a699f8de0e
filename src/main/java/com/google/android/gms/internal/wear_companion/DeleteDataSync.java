/*
 * Stateless singleton SyncRequest; equality is by type, so any DeleteDataSync equals INSTANCE, and
 * hashCode returns a constant to agree with that.
 */
package com.google.android.gms.internal.wear_companion;

public final class DeleteDataSync extends SyncRequest {
    public static final DeleteDataSync INSTANCE;

    static {
        INSTANCE = new DeleteDataSync();
    }

    private DeleteDataSync() {
        super();
    }

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof DeleteDataSync;
    }

    @Override
    public final int hashCode() {
        return -1308245524;
    }

    @Override
    public final String toString() {
        return "DeleteDataSync";
    }
}
