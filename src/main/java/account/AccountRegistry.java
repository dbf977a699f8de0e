package account;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import session.UserSession;

/** The vendor accounts signed in on this phone: the session's account, or none when logged out. */
public final class AccountRegistry {
    private static final AccountRegistry INSTANCE = new AccountRegistry();

    private AccountRegistry() {
    }

    public static AccountRegistry getInstance() {
        return INSTANCE;
    }

    public List<String> getAccounts() {
        String account = UserSession.getAccount();
        return TextUtils.isEmpty(account) ? Collections.emptyList() : Collections.singletonList(account);
    }
}
