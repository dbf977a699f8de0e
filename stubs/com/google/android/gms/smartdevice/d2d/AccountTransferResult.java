// Stand-in for Play services' device-to-device account transfer (a host service that this
// machine lacks): how one account's transfer ended. No transfer runs here, so none is made.
package com.google.android.gms.smartdevice.d2d;

public final class AccountTransferResult {
    private final int result;
    private final BootstrapAccount account;

    private AccountTransferResult(int result, BootstrapAccount account) {
        this.result = result;
        this.account = account;
    }

    public int getResult() {
        return result;
    }

    public BootstrapAccount getAccount() {
        return account;
    }

    public SupervisedAccountInfo getSupervisedAccountInfo() {
        return null;
    }

    public static final class SupervisedAccountInfo {
        private SupervisedAccountInfo() {
        }

        public String getParentAccountName() {
            return null;
        }

        public String getAccountSelectionToken() {
            return null;
        }
    }
}
