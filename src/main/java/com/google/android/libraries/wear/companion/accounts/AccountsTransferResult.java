/*
 * Describes the outcome of moving accounts to a watch. It carries a coarse Status, a finer Result,
 * a message, the accounts moved and a supervised-account flag. Implementations supply every value;
 * the nested enums only expose their constants through getEntries in declaration order.
 */
package com.google.android.libraries.wear.companion.accounts;

import java.util.List;

import accounts.AccountHolder;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface AccountsTransferResult {

    public enum Result {
        SUCCESS,
        SOURCE_NO_ACCOUNTS_FOUND,
        SOURCE_NO_TRANSFERABLE_ACCOUNTS,
        BLUETOOTH_DISABLED,
        BLUETOOTH_CONNECTION_ERROR,
        NETWORK_CONNECTION_ERROR,
        NO_NETWORK_CONNECTION,
        ACCOUNT_BLOCKED_BY_TARGET,
        UNKNOWN_ERROR,
        ABORTED_BY_USER,
        SKIPPED_BY_USER;

        private static final EnumEntries<Result> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Result> getEntries() {
            return $ENTRIES;
        }
    }

    public enum Status {
        SUCCESS,
        ERROR,
        ABORTED;

        private static final EnumEntries<Status> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Status> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Lists the accounts the implementation reports as transferred.
     */
    List<AccountHolder> getAccountsTransferred();

    String getMessage();

    Result getResult();

    Status getStatus();

    boolean isSupervisedAccount();
}
