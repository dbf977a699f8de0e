/*
 * Dagger factory that builds a new CalendarEventReader on each get() call from its provider's
 * SettingManager; CalendarSyncServiceFactory calls this typed get() directly.
 */
package com.google.android.gms.internal.wear_companion;

import app.settings.SettingManager;

public final class TimeSourceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider repo;

    public TimeSourceFactory(javax.inject.Provider repo) {
        this.repo = repo;
    }

    @Override
    public final CalendarEventReader get() {
        SettingManager settingManager = (SettingManager) this.repo.get();
        return new CalendarEventReader(settingManager);
    }
}
