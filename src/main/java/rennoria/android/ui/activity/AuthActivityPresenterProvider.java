package rennoria.android.ui.activity;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.GoogleSignInPresenter;
import rennoria.android.mvp.presenter.TwitterLoginPresenter;
import rennoria.android.mvp.presenter.FacebookLoginPresenter;
import rennoria.android.mvp.presenter.LoginPresenter;

/**
 * Supplies four bindings for AuthActivity. Each one casts the object it receives into one field of
 * the activity and creates the presenter that fills that field.
 */
public class AuthActivityPresenterProvider extends j<AuthActivity> {
    public class AuthPresenterBinding extends a_2<AuthActivity> {
        public AuthPresenterBinding() {
            super("mAuthPresenter", b.LOCAL, null, LoginPresenter.class);
        }

        /**
         * Throws ClassCastException unless the object given is a LoginPresenter. Each binding
         * below does the same for its own presenter type.
         */
        @Override public void a(final AuthActivity target, final g presenter) {
            target.signInPresenter = (LoginPresenter) presenter;
        }

        /**
         * Unlike the three social bindings, this one leaves construction to the activity's
         * createPresenter.
         */
        @Override public g<?> b(final AuthActivity target) {
            return target.createPresenter();
        }
    }
    public class FacebookAuthPresenterBinding extends a_2<AuthActivity> {
        public FacebookAuthPresenterBinding() {
            super("mFacebookAuthPresenter", b.LOCAL, null,
                  FacebookLoginPresenter.class);
        }

        @Override public void a(final AuthActivity target,
                                final g presenter) {
            target.facebookPresenter = (FacebookLoginPresenter) presenter;
        }

        /**
         * Ignores the activity and always returns a new instance.
         */
        @Override public g<?> b(
                final AuthActivity target) {
            return new FacebookLoginPresenter();
        }
    }

    public class GoogleAuthPresenterBinding extends a_2<AuthActivity> {
        public GoogleAuthPresenterBinding() {
            super("mGoogleAuthPresenter", b.LOCAL, null,
                  GoogleSignInPresenter.class);
        }

        @Override public void a(final AuthActivity target,
                                final g presenter) {
            target.googlePresenter = (GoogleSignInPresenter) presenter;
        }

        @Override public g<?> b(final AuthActivity target) {
            return new GoogleSignInPresenter();
        }
    }

    public class TwitterAuthPresenterBinding extends a_2<AuthActivity> {
        public TwitterAuthPresenterBinding() {
            super("mTwitterAuthPresenter", b.LOCAL, null,
                  TwitterLoginPresenter.class);
        }

        @Override public void a(final AuthActivity target,
                                final g presenter) {
            target.twitterPresenter = (TwitterLoginPresenter) presenter;
        }

        @Override public g<?> b(
                final AuthActivity target) {
            return new TwitterLoginPresenter();
        }
    }

    @Override public List<a_2<AuthActivity>> a() {
        // Capacity 4 matches the four adds below, so the list never grows. The order of the adds
        // is the order returned.
        final List<a_2<AuthActivity>> r = new ArrayList<a_2<AuthActivity>>(
                4);
        r.add(new AuthPresenterBinding());
        r.add(new FacebookAuthPresenterBinding());
        r.add(new GoogleAuthPresenterBinding());
        r.add(new TwitterAuthPresenterBinding());
        return r;
    }
}
