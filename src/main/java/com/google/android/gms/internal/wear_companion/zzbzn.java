package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.deviceusagemetrics.database.DeviceUsageMetricsDatabase;

import onbody.metrics.store.MetricsDao;

/** A module of the SDK's components (see app.di.ComponentBuilder): the device usage metrics DAO (MetricsDaoFactory). */
public final class zzbzn {
    public MetricsDao zza(DeviceUsageMetricsDatabase database) {
        return database.metricsDao();
    }
}
