package calendar.sync;

/** Creates the members injector of a CalendarSyncWorker; one of the SDK component's injector factories. */
public interface CalendarSyncFactory {
    CalendarSyncMembersInjector create();
}
