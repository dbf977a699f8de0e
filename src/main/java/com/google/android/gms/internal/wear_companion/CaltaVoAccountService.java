package com.google.android.gms.internal.wear_companion;

import android.accounts.Account;
import kotlin.coroutines.Continuation;

public interface CaltaVoAccountService {
    Object getAccessToken(String value, Account account, String extra, Continuation continuation);
}
