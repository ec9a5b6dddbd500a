// Stand-in for Google Play services' GoogleSignInAccount: the signed-in account and the server auth
// code issued for it.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {

    private static final String ACCOUNT_TYPE = "com.google";

    private final String email;
    private final String serverAuthCode;

    GoogleSignInAccount(String email, String serverAuthCode) {
        this.email = email;
        this.serverAuthCode = serverAuthCode;
    }

    /** The account, or null when no e-mail was asked for. */
    public Account getAccount() {
        return email == null ? null : new Account(email, ACCOUNT_TYPE);
    }

    /** The code, or null when none was asked for. */
    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
