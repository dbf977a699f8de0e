/*
 * A protobuf lite enum whose wire numbers are 1 and 2. forNumber scans values() and gives null for
 * any other number. VERIFIER uses that null to reject unknown numbers such as 0 or 3.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

/** Whether the watch has an Android ID, in its answer to "/device_info/android_id". */
public enum AndroidIdStatus implements Internal.EnumLite {
    STATUS_OK(1),
    STATUS_NOT_EXIST(2);

    static final Internal.EnumVerifier VERIFIER = number -> forNumber(number) != null;

    private final int number;

    AndroidIdStatus(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    static AndroidIdStatus forNumber(int number) {
        for (AndroidIdStatus status : values()) {
            if (status.number == number) {
                return status;
            }
        }
        return null;
    }
}
