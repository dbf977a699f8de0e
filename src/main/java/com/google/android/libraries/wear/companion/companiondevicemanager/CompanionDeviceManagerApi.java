/*
 * Declares how a paired watch is associated with the platform companion device manager. associate
 * and dissociate report progress as an Observable of AssociationStatus. The boolean and count
 * queries read the current association state.
 */
package com.google.android.libraries.wear.companion.companiondevicemanager;

import reactive.Observable;

import com.google.android.libraries.wear.companion.watch.PairedWatch;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface CompanionDeviceManagerApi {

    public enum AssociationStatus {
        SUCCEEDED,
        FAILED,
        USER_DENIED,
        CDM_NOT_AVAILABLE,
        CDM_ASSOCIATE_CANCELED,
        CDM_DISCOVERY_TIMEOUT;

        private static final EnumEntries<AssociationStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<AssociationStatus> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * The one-argument overload below omits the boolean; what the boolean changes rests with the
     * implementation.
     */
    Observable<AssociationStatus> associate(PairedWatch pairedWatch, boolean flag);

    Observable<AssociationStatus> associate(PairedWatch pairedWatch);

    Observable<AssociationStatus> dissociate(PairedWatch pairedWatch);

    boolean hasAssociation();

    boolean isAssociated(PairedWatch pairedWatch);

    boolean isAvailable();

    int getAssociationCount();
}
