/*
 * Supplies the third-party sign-in objects for Facebook, Twitter and Google; the Google options
 * and client are built from a Context the caller passes in.
 */
package rennoria.android.di.module;

import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import rennoria.android.R;

public class AuthModule {

    /**
     * Returns the SDK's shared LoginManager rather than constructing one.
     */
    LoginManager provideFacebookLoginManager() {
        return LoginManager.getInstance();
    }

    CallbackManager provideCallbackManager() {
        return CallbackManager.Factory.create();
    }

    TwitterAuthClient provideTwitterAuthClient() {
        return new TwitterAuthClient();
    }

    /**
     * The same google_server_client_id string is used for the ID token and for the server auth
     * code. The true argument is the force-code-for-refresh-token flag.
     */
    GoogleSignInOptions provideGoogleSignInOptions(Context context) {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.google_server_client_id))
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me"), new Scope("profile"))
                .requestServerAuthCode(context.getString(R.string.google_server_client_id), true)
                .requestEmail()
                .build();
    }

    /**
     * Builds the client with the sign-in API added, but does not connect it.
     */
    GoogleApiClient provideGoogleApiClient(Context context, GoogleSignInOptions options) {
        return new GoogleApiClient.Builder(context).addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
    }

}
