package com.google.android.gms.internal.wear_companion;

import android.accounts.Account;
import xs.a_2;

public interface CaltaVoAccountService {
    Object getAccessToken(String value, Account account, String extra, a_2 continuation);
}
