/*
 * Fills six fields of a ContactsSyncPeriodicWorker from a WearComponentImpl: the IO dispatcher, a
 * contacts syncer, the capability manager, a sync eligibility checker, an event logger and backup
 * settings. Three of these come from providers and are cast to zzbxx, zzbyt and
 * EventLoggerFactory. If a provider yields another type, a ClassCastException stops the method and
 * leaves the later fields unset.
 */
package app.di;

import app.contacts.sync.ContactsSyncMembersInjector;
import com.google.android.gms.internal.wear_companion.zzbxx;
import com.google.android.gms.internal.wear_companion.zzbyt;
import com.google.android.gms.internal.wear_companion.EventLoggerFactory;
import com.google.android.libraries.wear.companion.contacts.impl.ContactsSyncPeriodicWorker;

/** Injects the members of a {@link ContactsSyncPeriodicWorker}. */
final class ContactsSyncWorkerInjector implements ContactsSyncMembersInjector {
  private final WearComponentImpl component;

  private final ContactsSyncWorkerInjector selfRef;

  ContactsSyncWorkerInjector(WearComponentImpl component, ContactsSyncWorkerInjectorToken token) {
    this.selfRef = this;
      this.component = component;
    }

  @Override
  public final void injectMembers(Object instance) {
      ContactsSyncPeriodicWorker worker = (ContactsSyncPeriodicWorker) instance;
      worker.d = WearComponentImpl.getIoDispatcher(component);
      worker.e = (zzbxx) WearComponentImpl.contactsSyncerProvider(component).get();
      worker.f = WearComponentImpl.getCapabilityManager(component);
      worker.g = (zzbyt) WearComponentImpl.watchSyncEligibilityCheckerProvider(component).get();
      // Field i is assigned before h, so if the event logger provider fails, h stays unset even
      // though it comes from a plain accessor.
      worker.i = (EventLoggerFactory) WearComponentImpl.eventLoggerProvider(component).get();
      worker.h = WearComponentImpl.getBackupSettings(component);
    }
  }
