/*
 * Room data-access object for the watch_setup_status table, with rows keyed by address. Each
 * operation goes through Room's coroutine helpers: one-shot work runs as callables, some inside
 * transactions, and two methods return Flows that re-query when the table changes. The adapters
 * and callables share this instance's database. They reach it, and the enum-to-name converters,
 * through static helpers that take the DAO as their first argument. Status enums are stored as
 * their constant names, and reading back an unrecognized name throws.
 */
package com.google.android.gms.internal.wear_companion;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus;

import java.util.List;

public final class WatchSetupStatusDaoImpl implements WatchSetupStatusDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter recordInsertAdapter;
    private final EntityDeletionOrUpdateAdapter sentUpdateAdapter;
    private final EntityDeletionOrUpdateAdapter receivedUpdateAdapter;
    /**
     * Tries SetupStatusInsertAdapter first and falls back to SetupStatusUpdateAdapter on a
     * unique-constraint failure; UpsertStatusCallable uses it.
     */
    private final EntityUpsertionAdapter upsertAdapter;

    /**
     * Each adapter receives this DAO, so its bind method can call the static converters below.
     * Each also gets the same database, so it compiles statements against it.
     */
    public WatchSetupStatusDaoImpl(RoomDatabase database) {
        this.database = database;
        this.recordInsertAdapter = new WatchSetupStatusRecordInsertAdapter(this, database);
        this.sentUpdateAdapter = new SentStatusUpdateAdapter(this, database);
        this.receivedUpdateAdapter = new ReceivedStatusUpdateAdapter(this, database);
        this.upsertAdapter = new EntityUpsertionAdapter<>(new SetupStatusInsertAdapter(this, database),
                new SetupStatusUpdateAdapter(this, database));
    }

    /**
     * Static accessor that UpsertStatusCallable uses to reach the private upsert adapter.
     */
    static EntityUpsertionAdapter getUpsertAdapter(WatchSetupStatusDaoImpl dao) {
        return dao.upsertAdapter;
    }

    /**
     * Shared by the callables so their statements and transactions run on this DAO's database.
     */
    static RoomDatabase getDatabase(WatchSetupStatusDaoImpl dao) {
        return dao.database;
    }

    /**
     * Maps a stored name back to its SetupMessageStatus; for example, "COMPLETE" gives COMPLETE.
     * Matching is case-sensitive, any unlisted name throws IllegalArgumentException, and a null
     * value throws NullPointerException from the string switch.
     */
    static SetupMessageStatus toSetupState(WatchSetupStatusDaoImpl dao, String value) {
        switch (value) {
            case "STATE_UNKNOWN":
                return SetupMessageStatus.STATE_UNKNOWN;
            case "READY":
                return SetupMessageStatus.READY;
            case "COMPLETE_PENDING":
                return SetupMessageStatus.COMPLETE_PENDING;
            case "COMPLETE":
                return SetupMessageStatus.COMPLETE;
            case "UPDATING":
                return SetupMessageStatus.UPDATING;
            case "OOBE_DONE":
                return SetupMessageStatus.OOBE_DONE;
            case "STATUS_READY_RESUMABLE_OOBE":
                return SetupMessageStatus.STATUS_READY_RESUMABLE_OOBE;
            case "STATUS_START_RESUMABLE_OOBE":
                return SetupMessageStatus.STATUS_START_RESUMABLE_OOBE;
            case "STATUS_CRITICAL_PHASE_COMPLETE":
                return SetupMessageStatus.STATUS_CRITICAL_PHASE_COMPLETE;
            case "STATUS_EXITING_TO_WATCHFACE":
                return SetupMessageStatus.STATUS_EXITING_TO_WATCHFACE;
            case "STATUS_WATCH_FAILURE":
                return SetupMessageStatus.STATUS_WATCH_FAILURE;
            case "STATUS_PHONE_FAILURE":
                return SetupMessageStatus.STATUS_PHONE_FAILURE;
            default:
                throw new IllegalArgumentException(
                        "Can't convert value to enum, unknown value: " + value);
        }
    }

    static WatchSetupStatus toWatchSetupStatus(WatchSetupStatusDaoImpl dao, String value) {
        // Match on the string's hash first, then confirm with equals.
        int hashCode = value.hashCode();
        // -1 marks no match and the three accepted names set 0, 1 or 2, so a lowercase "started"
        // stays -1 and throws below.
        int index = -1;
        if (hashCode != -1179202463) {
            if (hashCode != -476794961) {
                if (hashCode == 108966002 && value.equals("FINISHED")) index = 1;
            } else if (value.equals("ABORTED")) index = 2;
        } else if (value.equals("STARTED")) index = 0;
        switch (index) {
            case 0:
                return WatchSetupStatus.STARTED;
            case 1:
                return WatchSetupStatus.FINISHED;
            case 2:
                return WatchSetupStatus.ABORTED;
            default:
                throw new IllegalArgumentException(
                        "Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Inverse of toSetupState: each constant is stored under its own name, so a round trip returns
     * the same value. A null argument throws NullPointerException from the enum switch, and a
     * constant missing from the cases throws IllegalArgumentException.
     */
    static String fromSetupState(WatchSetupStatusDaoImpl dao, SetupMessageStatus setupState) {
        switch (setupState) {
            case STATE_UNKNOWN:
                return "STATE_UNKNOWN";
            case READY:
                return "READY";
            case COMPLETE_PENDING:
                return "COMPLETE_PENDING";
            case COMPLETE:
                return "COMPLETE";
            case UPDATING:
                return "UPDATING";
            case OOBE_DONE:
                return "OOBE_DONE";
            case STATUS_READY_RESUMABLE_OOBE:
                return "STATUS_READY_RESUMABLE_OOBE";
            case STATUS_START_RESUMABLE_OOBE:
                return "STATUS_START_RESUMABLE_OOBE";
            case STATUS_CRITICAL_PHASE_COMPLETE:
                return "STATUS_CRITICAL_PHASE_COMPLETE";
            case STATUS_EXITING_TO_WATCHFACE:
                return "STATUS_EXITING_TO_WATCHFACE";
            case STATUS_WATCH_FAILURE:
                return "STATUS_WATCH_FAILURE";
            case STATUS_PHONE_FAILURE:
                return "STATUS_PHONE_FAILURE";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                        + setupState);
        }
    }

    /**
     * Inverse of toWatchSetupStatus for STARTED, FINISHED and ABORTED; a null status throws
     * NullPointerException.
     */
    static String fromWatchSetupStatus(WatchSetupStatusDaoImpl dao, WatchSetupStatus status) {
        switch (status) {
            case STARTED:
                return "STARTED";
            case FINISHED:
                return "FINISHED";
            case ABORTED:
                return "ABORTED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                        + status);
        }
    }

    /**
     * Runs DeleteStatusesNotInCallable with the transaction flag set. The call removes each row
     * whose address is not in addresses and resumes with the Integer count of deleted rows.
     */
    @Override
    public final Object insertAll(List addresses, kotlin.coroutines.Continuation continuation) {
        DeleteStatusesNotInCallable callable = new DeleteStatusesNotInCallable(this, addresses);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Runs a read-only SELECT of setup_status for one address outside a transaction, with
     * WatchSetupStatusQuery mapping the rows. The CancellationSignal lets Room cancel the running
     * query when the calling coroutine is cancelled.
     */
    @Override
    public final Object deleteByAddress(String address, kotlin.coroutines.Continuation continuation) {
        // The 1 tells acquire how many bind arguments the pooled statement holds, matching the
        // single placeholder.
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT setup_status FROM watch_setup_status where address==?", 1);
        stmt.bindString(1, address);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        WatchSetupStatusQuery watchSetupStatusQuery = new WatchSetupStatusQuery(this, stmt);
        return CoroutinesRoom.execute(database, false, cancellationSignal, watchSetupStatusQuery, continuation);
    }

    /**
     * Uses the same transactional execute path as insertAll; the insert-then-update fallback
     * happens inside UpsertStatusCallable's transaction.
     */
    @Override
    public final Object upsert(SetupStatusEntity entity, kotlin.coroutines.Continuation continuation) {
        UpsertStatusCallable upsertStatusCallable = new UpsertStatusCallable(this, entity);
        return CoroutinesRoom.execute(database, true, upsertStatusCallable, continuation);
    }

    /**
     * Returns a Flow that runs WatchSetupRecordQuery when collected and again each time Room
     * invalidates watch_setup_status. A write to any address therefore triggers a re-query for
     * this one.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow observeStatus(String address) {
        final RoomSQLiteQuery stmt = RoomSQLiteQuery
                .acquire("SELECT * FROM watch_setup_status where address==?", 1);
        stmt.bindString(1, address);
        // Lists the tables whose changes re-run the query; a change to a table not listed here
        // does not refresh the Flow.
        final String[] values = {"watch_setup_status"};
        WatchSetupRecordQuery watchSetupRecordQuery = new WatchSetupRecordQuery(this, stmt);
        return CoroutinesRoom.createFlow(database, false, values, watchSetupRecordQuery);
    }

    /**
     * Runs the same SELECT as deleteByAddress, but as a Flow that re-runs on each change to
     * watch_setup_status, with WatchSetupStatusFirstQuery mapping the results.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow observeAllStatuses(String address) {
        final RoomSQLiteQuery stmt = RoomSQLiteQuery
                .acquire("SELECT setup_status FROM watch_setup_status where address==?", 1);
        stmt.bindString(1, address);
        final String[] values = {"watch_setup_status"};
        WatchSetupStatusFirstQuery watchSetupStatusFirstQuery =
                new WatchSetupStatusFirstQuery(this, stmt);
        return CoroutinesRoom.createFlow(database, false, values, watchSetupStatusFirstQuery);
    }
}
