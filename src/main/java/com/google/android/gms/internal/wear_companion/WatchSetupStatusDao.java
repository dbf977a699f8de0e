package com.google.android.gms.internal.wear_companion;

import coroutines.Continuation2;

import flow.Flow;

import java.util.List;

public interface WatchSetupStatusDao {
    Object insertAll(List statuses, Continuation2 continuation);

    Object deleteByAddress(String address, Continuation2 continuation);

    Object upsert(SetupStatusEntity setupStatusEntity, Continuation2 continuation);

    Flow observeStatus(String address);

    Flow observeAllStatuses(String address);
}
