/*
 * An abstract Room database for device usage metrics whose only data access is metricsDao().
 * DeviceUsageMetricsDatabase_Impl supplies the concrete schema and DAO.
 */
package com.google.android.libraries.wear.companion.deviceusagemetrics.database;

import androidx.room.RoomDatabase;

import metrics.DatabaseCompanion;
import onbody.metrics.store.MetricsDao;

/** Room database for device usage metrics. */
public abstract class DeviceUsageMetricsDatabase extends RoomDatabase {

  public static final DatabaseCompanion Companion = new DatabaseCompanion(null);

  public abstract MetricsDao metricsDao();
}
