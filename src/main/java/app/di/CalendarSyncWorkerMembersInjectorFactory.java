package app.di;

import calendar.sync.CalendarSyncFactory;
import calendar.sync.CalendarSyncMembersInjector;

/**
 * Implements CalendarSyncFactory by returning a new CalendarSyncWorkerMembersInjector on each
 * create call, sharing the WearComponentImpl given at construction and passing a null token.
 */
final class CalendarSyncWorkerMembersInjectorFactory implements CalendarSyncFactory {

  private final WearComponentImpl component;

  CalendarSyncWorkerMembersInjectorFactory(WearComponentImpl component, CalendarSyncWorkerMembersInjectorFactoryToken token) {
      this.component = component;
    }

  @Override
  public final CalendarSyncMembersInjector create() {
    return new CalendarSyncWorkerMembersInjector(this.component, null);

  }
}
