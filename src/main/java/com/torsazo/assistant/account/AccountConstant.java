package com.torsazo.assistant.account;

/** The vendor account's constants that the app reads. */
public final class AccountConstant {

    private AccountConstant() {
    }

    /** The account's sex on W3 watches, by code: 0 female, 1 male. */
    public enum SexW3 {
        FEMALE, MALE
    }
}
