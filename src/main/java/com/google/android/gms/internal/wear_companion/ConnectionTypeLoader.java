/*
 * Runs the single-address lookup built by ConnectionTypeDaoImpl.findByAddress. It queries the
 * DAO's database, turns the first matching row into a ConnectionTypeEntity, and returns null when
 * no row matches. The stored connection_type text is converted back to the ConnectionType enum by
 * its exact constant name.
 */
package com.google.android.gms.internal.wear_companion;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.android.libraries.wear.companion.setup.model.ConnectionType;

import java.util.concurrent.Callable;

final class ConnectionTypeLoader implements Callable {
    final RoomSQLiteQuery query;
    final ConnectionTypeDaoImpl dao;

    ConnectionTypeLoader(ConnectionTypeDaoImpl dao, RoomSQLiteQuery query) {
        this.query = query;
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = ConnectionTypeDaoImpl.getDatabase(this.dao);
        RoomSQLiteQuery query = this.query;
        ConnectionTypeEntity connectionTypeEntity = null;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Columns are found by name, so a table without either column throws here before any
            // row is read; the finally block still closes the cursor.
            int addressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "connection_type");
            // Only the first row is read, so any further rows for the same address are ignored.
            if (cursor.moveToFirst()) {
                String address = cursor.getString(addressIndex);
                String typeName = cursor.getString(typeIndex);
                ConnectionType connectionType;
                // Matching is exact and case-sensitive: "TETHERED" becomes
                // ConnectionType.TETHERED, while "tethered" reaches the default and throws
                // IllegalArgumentException; a null column value makes the String switch throw
                // NullPointerException.
                switch (typeName) {
                    case "TETHERED":
                        connectionType = ConnectionType.TETHERED;
                        break;
                    case "UNTETHERED":
                        connectionType = ConnectionType.UNTETHERED;
                        break;
                    case "RESTRICTED":
                        connectionType = ConnectionType.RESTRICTED;
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + typeName);
                }
                connectionTypeEntity = new ConnectionTypeEntity(address, connectionType);
            }
            return connectionTypeEntity;
        } finally {
            // Runs on every path, including a failed conversion, so the cursor is closed and the
            // pooled RoomSQLiteQuery goes back to Room once per call.
            cursor.close();
            this.query.release();
        }
    }
}
