package onbody.metrics.store;

import android.database.Cursor;

import androidx.room.y_2;

import i2.b_2;

import java.util.concurrent.Callable;

final class EntryExistsQuery implements Callable {
    EntryExistsQuery(MetricsDaoImpl dao, y_2 acquire) {
        this.statement = acquire;
        this.dao = dao;
    }

    final y_2 statement;

    final MetricsDaoImpl dao;

    @Override
    public final Object call() throws Exception {
        Cursor query = b_2.b(MetricsDaoImpl.getDatabase(dao), this.statement, false, null);
        try {
            // An empty cursor counts as false rather than failing.
            return Boolean.valueOf(query.moveToFirst() && query.getInt(0) != 0);
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
