package app.di;

import calendar.sync.CalendarSyncFactory;
import calendar.sync.CalendarSyncMembersInjector;

/**
 * Implements CalendarSyncFactory by returning a new CalendarSyncWorkerInjector from each create
 * call, bound to the stored AppComponent and passed a null token.
 */
final class CalendarSyncWorkerInjectorFactory implements CalendarSyncFactory {

  private final AppComponent module;

  CalendarSyncWorkerInjectorFactory(AppComponent module, CalendarSyncWorkerInjectorFactoryToken token) {
      this.module = module;
    }

  @Override
  public final CalendarSyncMembersInjector create() {
    return new CalendarSyncWorkerInjector(this.module, null);

  }
}
