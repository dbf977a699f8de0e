package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface WatchSetupStatusDao {
    Object insertAll(List statuses, Continuation continuation);

    Object deleteByAddress(String address, Continuation continuation);

    Object upsert(SetupStatusEntity setupStatusEntity, Continuation continuation);

    Flow observeStatus(String address);

    Flow observeAllStatuses(String address);
}
