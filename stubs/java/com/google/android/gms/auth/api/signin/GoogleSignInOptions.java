// Stand-in for Google Play services' GoogleSignInOptions: what a sign-in asks for (ID token, server
// auth code, e-mail, scopes).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoogleSignInOptions {

    /**
     * This asks for nothing. The library's DEFAULT_SIGN_IN also asks for the user's ID and basic
     * profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().build();

    final String idTokenClientId;
    final String serverClientId;
    final boolean forceCodeForRefreshToken;
    final boolean email;
    final List<Scope> scopes;

    private GoogleSignInOptions(Builder builder) {
        idTokenClientId = builder.idTokenClientId;
        serverClientId = builder.serverClientId;
        forceCodeForRefreshToken = builder.forceCodeForRefreshToken;
        email = builder.email;
        scopes = new ArrayList<>(builder.scopes);
    }

    public static final class Builder {

        private String idTokenClientId;
        private String serverClientId;
        private boolean forceCodeForRefreshToken;
        private boolean email;
        private final List<Scope> scopes = new ArrayList<>();

        private Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            idTokenClientId = options.idTokenClientId;
            serverClientId = options.serverClientId;
            forceCodeForRefreshToken = options.forceCodeForRefreshToken;
            email = options.email;
            scopes.addAll(options.scopes);
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId, boolean forceCodeForRefreshToken) {
            this.serverClientId = serverClientId;
            this.forceCodeForRefreshToken = forceCodeForRefreshToken;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(this);
        }
    }
}
