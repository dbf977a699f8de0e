// Stand-in for Play services' device-to-device account transfer (a host service that this
// machine lacks): how the account picker of a transfer would look; no picker is shown here.
package com.google.android.gms.smartdevice.directtransfer;

public final class AccountPickerOptions {
    private AccountPickerOptions() {
    }

    public static final class Builder {
        public Builder setSkipButtonVisible(boolean visible) {
            return this;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setSupervisedAccountsSupported(boolean supported) {
            return this;
        }

        public Builder setKidsOnboardingEnforced(boolean enforced) {
            return this;
        }

        public AccountPickerOptions build() {
            return new AccountPickerOptions();
        }
    }
}
