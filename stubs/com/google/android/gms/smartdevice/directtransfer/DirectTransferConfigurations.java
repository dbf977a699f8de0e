// Stand-in for Play services' device-to-device account transfer (a host service that this
// machine lacks): how a transfer would look and run; the stand-in runs none, so nothing is kept.
package com.google.android.gms.smartdevice.directtransfer;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.smartdevice.d2d.AuthenticatingUser;
import com.google.android.gms.smartdevice.d2d.BootstrapAccount;

import java.util.List;

public final class DirectTransferConfigurations {
    private DirectTransferConfigurations() {
    }

    /**
     * Each setter ignores its argument and returns this same builder, so build() gives an empty
     * configuration; the Play services builder instead keeps what it is given.
     */
    public static final class Builder {
        public Builder setConfirmationTitle(String title) {
            return this;
        }

        public Builder setConfirmationBodyText(String text) {
            return this;
        }

        public Builder setTransitionTitle(String title) {
            return this;
        }

        public Builder setTransitionDescription(String description) {
            return this;
        }

        public Builder setDeviceIcon(String icon) {
            return this;
        }

        public Builder setTheme(String theme) {
            return this;
        }

        public Builder setStreams(ParcelFileDescriptor output, ParcelFileDescriptor input) {
            return this;
        }

        public Builder setTimeoutInMs(long timeoutMs) {
            return this;
        }

        public Builder setBootstrapAccounts(List<BootstrapAccount> accounts) {
            return this;
        }

        public Builder setAuthenticatingUser(AuthenticatingUser user) {
            return this;
        }

        public Builder setAccountPickerOptions(AccountPickerOptions options) {
            return this;
        }

        public Builder setAccountPickerEnabled(boolean enabled) {
            return this;
        }

        public DirectTransferConfigurations build() {
            return new DirectTransferConfigurations();
        }
    }
}
