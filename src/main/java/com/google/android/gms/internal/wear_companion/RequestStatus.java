package com.google.android.gms.internal.wear_companion;

/** How an authentication step with the entitlement server ended, as ServiceResult carries it. */
public enum RequestStatus {
    SUCCESS,
    AUTH_FAIL,
    NOT_VALID_REQUEST,
    SERVER_FAIL,
    WEB_VIEW_REQUIRED,
    MOBILE_DATA_REQUIRED,
    SMS_OTP_MSISDN_REQUIRED,
    SMS_OTP_MSISDN_ERROR,
    SMS_OTP_CODE_REQUIRED,
    SMS_OTP_CODE_ERROR,
    SMS_OTP_SUCCESS_NOTI
}
