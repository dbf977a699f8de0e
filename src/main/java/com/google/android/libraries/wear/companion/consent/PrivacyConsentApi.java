/*
 * Asks for privacy consents and reports the outcome through an Observable of Unit, which carries
 * no data. PrivacyConsentsError names the two failure kinds: supervision disallowed and invalid
 * parameters.
 */
package com.google.android.libraries.wear.companion.consent;

import reactive.Observable;

import kotlin.Unit;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface PrivacyConsentApi {

    public enum PrivacyConsentsError {
        SUPERVISION_DISALLOWED,
        INVALID_PARAMETERS;

        private static final EnumEntries<PrivacyConsentsError> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<PrivacyConsentsError> getEntries() {
            return $ENTRIES;
        }
    }

    Observable<Unit> requestPrivacyConsents();
}
