/*
 * Deletes every watch_setup_status row whose address is absent from the given list and returns the
 * number of rows removed. WatchSetupStatusDaoImpl.insertAll builds it and has Room run it. The SQL
 * is rebuilt on each call because its placeholder count follows the list size.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;
import java.util.concurrent.Callable;

final class DeleteStatusesNotInCallable implements Callable {
    final List addresses;
    final WatchSetupStatusDaoImpl dao;

    DeleteStatusesNotInCallable(WatchSetupStatusDaoImpl dao, List addresses) {
        this.addresses = addresses;
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder sb = androidx.room.util.StringUtil.newStringBuilder();
        sb.append("DELETE FROM watch_setup_status where address NOT IN (");
        // There is one placeholder per address, so three addresses give NOT IN (?,?,?).
        androidx.room.util.StringUtil.appendPlaceholders(sb, this.addresses.size());
        sb.append(")");
        androidx.sqlite.db.SupportSQLiteStatement query = WatchSetupStatusDaoImpl.getDatabase(this.dao).compileStatement(sb.toString());
        // SQLite parameters start at 1, so list order maps onto placeholder order.
        int index = 1;

        for (String address : (List<String>) this.addresses) {
            query.bindString(index, address);
            index++;
        }
        WatchSetupStatusDaoImpl.getDatabase(this.dao).beginTransaction();
        Integer result;
        try {
            result = query.executeUpdateDelete();
            WatchSetupStatusDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
        } finally {
            WatchSetupStatusDaoImpl.getDatabase(this.dao).endTransaction();
        }
        return result;
    }
}
