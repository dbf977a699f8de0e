/*
 * Dagger factory that builds a new CalendarDataSyncImpl on each get() call from a data-client
 * reader and writer; its get() is typed, so CalendarSyncServiceFactory calls it directly.
 */
package com.google.android.gms.internal.wear_companion;

public final class EventSyncFactory implements dagger.internal.Factory {
    private final javax.inject.Provider eventSource;
    private final javax.inject.Provider syncSource;

    public EventSyncFactory(javax.inject.Provider eventSource, javax.inject.Provider syncSource) {
        this.eventSource = eventSource;
        this.syncSource = syncSource;
    }

    @Override
    public final CalendarDataSyncImpl get() {
        DataClientReader events = (DataClientReader) this.eventSource.get();
        DataClientWriter sync = (DataClientWriter) this.syncSource.get();
        // The reader goes first and the writer second, matching the constructor.
        return new CalendarDataSyncImpl(events, sync);
    }
}
