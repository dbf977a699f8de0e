/*
 * Fixed set of setup outcome codes, each carrying a lowercase hyphenated event name that
 * getEventName exposes through the DiscoveryErrorType interface. The constants are grouped by
 * prefix, such as GMS_API, CDM, BLUETOOTH, WATCH, PAY_SETUP, ASSISTANT, DAY_ZERO_OTA and
 * PHONE_SWITCHING, with others for step control, accounts, lock screen and restore. Each
 * constant's event name is set once at construction and never changes afterwards.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SetupErrorCode implements DiscoveryErrorType {
    /**
     * The string argument, not the constant name, is what getEventName reports; for example
     * GMS_API_ERROR yields "gms-api-error", and the two need not match word for word.
     */
    GMS_API_ERROR("gms-api-error"),
    GMS_API_CREATE_CONNECTION_CONFIG_ERROR("gms-api-create-connection-config-error"),
    GMS_API_FIND_CONNECTION_CONFIG_ERROR("gms-api-find-connection-config-error"),
    AUTHORISATION_ERROR("authorisation-error"),
    STEP_STOPPED_ABRUPTLY("step-stopped-abrupty-error"),
    UNFINISHED_JOB_ERROR("unfinished-job-error"),
    BLUETOOTH_ADAPTER_NOT_ENABLED_ERROR("bluetooth-adaptor-error"),
    CDM_ASSOCIATE_FAILED_ERROR("cdm-associate-failed-error"),
    CDM_ASSOCIATE_USER_DENIED("cdm-associate-user-denied-error"),
    CDM_NOT_AVAILABLE_ERROR("cdm-not-available-error"),
    CDM_ASSOCIATE_CANCELLED("cdm-association-cancelled-error"),
    CDM_ASSOCIATE_EXCEPTION("cdm-association-exception-error"),
    CDM_ASSOCIATE_INTERNAL_SERVER_ERROR("cdm-associate-internal-server-error"),
    CDM_ASSOCIATE_NOT_AVAILABLE_ERROR("cdm-associate-not-available-error"),
    CDM_DISCOVERY_TIMEOUT_ERROR("cdm-discovery-timeout-error"),
    /**
     * Unlike the neighbouring strings, these two end in attempt and success rather than error.
     */
    CDM_ASSOCIATE_ATTEMPT("cdm-associate-attempt"),
    CDM_ASSOCIATE_SUCCESS("cdm-associate-success"),
    BLUETOOTH_REMOVE_BOND_ERROR("bluetooth-remove-bond-error"),
    BLUETOOTH_CREATE_BOND_ERROR("bluetooth-create-bond-error"),
    WATCH_SCAN_FAILED_ERROR("watch-scan-error"),
    WATCH_PAIRING_INTERNAL_ERROR("watch-pairing-internal-error"),
    DEVICE_DISCOVERY_ERROR("device-discovery-error"),
    REMOTE_DEVICE_DISCOVERY_ERROR("remote-device-discovery-error"),
    INVALID_NAVIGATE_BACK_ERROR("invalid-navigate-back-error"),
    CONSENT_INFO_RETRIEVAL_ERROR("consent-info-retrieval-error"),
    INVALID_STATUS_ERROR("invalid-status-error"),
    INVALID_STEP_FINISH_ERROR("invalid-step-finish-error"),
    ACCOUNT_SERVER_SYNC_ERROR("account-server-sync-error"),
    ACCOUNT_MODEL_RETRIEVE_ERROR("account-model-retrieve-error"),
    LOCK_SCREEN_CONFIGURATION_ERROR("lock-screen-configuration-error"),
    LOCK_SCREEN_CONFIGURATION_STATE_ERROR("lock-screen-configuration-state-error"),
    INVALID_CONFIGURATION_ERROR("invalid-configuration-error"),
    STEP_ABRUPT_FINISH_ERROR("step-abrupt-finish-error"),
    INVALID_STATE_ERROR("invalid-state-error"),
    STEP_SKIP_ERROR("invalid-state-error"),
    USER_PERMISSION_DENIED_ERROR("user-permission-denied-error"),
    SEND_RESTORE_MESSAGE_ERROR("send-restore-message-error"),
    RESTORE_FAILURE_ERROR("restore-failed"),
    PAY_SETUP_GENERIC_ERROR("pay-setup-generic-error"),
    PAY_SETUP_PAY_MODULE_NOT_AVAILABLE_ERROR("pay-setup-pay-module-not-available"),
    PAY_SETUP_UNSUPPORTED_API_ERROR("pay-setup-unsupported-api-error"),
    PAY_SETUP_INVALID_ACCOUNT_ERROR("pay-setup-invalid-account-error"),
    ASSISTANT_LAUNCH_FAILED_ERROR("assistant-launch-failed-error"),
    ASSISTANT_SETUP_GENERIC_ERROR("assistant-setup-generic-error"),
    WIFI_CONNECTION_ADD_ERROR("wifi-connection-add-error"),
    AGSA_PACKAGE_UNAVAILABLE("agsa-package-unavailable-error"),
    ASSISTANT_SETUP_STEP_CHECK_ERROR("assistant-setup-step-error"),
    FITBIT_INSTALL_GENERIC_ERROR("fitbit-install-generic-error"),
    DAY_ZERO_OTA_RECOVERABLE_ERROR("day-zero-ota-recoverable-error"),
    DAY_ZERO_OTA_UNRECOVERABLE_ERROR("day-zero-ota-unrecoverable-error"),
    PHONE_SWITCHING_ACCOUNT_MISMATCH_ERROR("phone-switching-account-mismatch-error"),
    PHONE_SWITCHING_NO_BLUETOOTH_CONNECTION_ERROR("phone-switching-no-bluetooth-error"),
    PHONE_SWITCHING_NO_CONNECT_RECEIVED_ERROR("phone-switching-no-connect-received-error"),
    PHONE_SWITCHING_ENABLE_CONNECTION_ERROR("phone-switching-enable-connection-error"),
    DSPA_ARBITRATION_AGREEMENT_ARI_LOGGING_ERROR("dspa-arbitration-agreement-ari-logging-error");

    /**
     * Immutable event name assigned once per constant by the constructor.
     */
    private final String eventName;

    /**
     * Kotlin EnumEntries list built once from values(), holding the constants in declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Stores the hyphenated name given in each constant's declaration; no normalisation or
     * validation is applied, so the string is reported exactly as written.
     */
    SetupErrorCode(String str) {
        this.eventName = str;
    }

    @Override
    public final String getEventName() {
        return this.eventName;
    }
}
