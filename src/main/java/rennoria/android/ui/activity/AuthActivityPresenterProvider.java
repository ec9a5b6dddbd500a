/*
 * Tells the MVP library how to fill AuthActivity's four presenter fields. getPresenterFields hands
 * over one binding per presenter; each binding supplies a presenter through providePresenter and
 * stores it in the activity through bind. The login presenter comes from the activity's own
 * createPresenter, while the Facebook, Google and Twitter presenters are built here with their
 * no-argument constructors. Each bind writes an AuthActivity field directly, so those fields must
 * stay visible within this package.
 */
package rennoria.android.ui.activity;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.GoogleSignInPresenter;
import rennoria.android.mvp.presenter.TwitterLoginPresenter;
import rennoria.android.mvp.presenter.FacebookLoginPresenter;
import rennoria.android.mvp.presenter.LoginPresenter;

public class AuthActivityPresenterProvider extends PresenterBinder<AuthActivity> {
    /**
     * A non-static inner class, so it can only be created through a provider instance, as
     * getPresenterFields does.
     */
    public class AuthPresenterBinding extends PresenterField<AuthActivity> {
        public AuthPresenterBinding() {
            super("mAuthPresenter", PresenterType.LOCAL, null, LoginPresenter.class);
        }

        @Override public void bind(final AuthActivity target, final MvpPresenter presenter) {
            // The cast needs whatever providePresenter produced to be a LoginPresenter; if
            // createPresenter returns another type, this throws ClassCastException.
            target.signInPresenter = (LoginPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(final AuthActivity target) {
            // Construction is left to the activity here, unlike the three social-login bindings
            // below.
            return target.createPresenter();
        }
    }
    public class FacebookAuthPresenterBinding extends PresenterField<AuthActivity> {
        public FacebookAuthPresenterBinding() {
            super("mFacebookAuthPresenter", PresenterType.LOCAL, null,
                  FacebookLoginPresenter.class);
        }

        @Override public void bind(final AuthActivity target,
                                final MvpPresenter presenter) {
            target.facebookPresenter = (FacebookLoginPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(
                final AuthActivity target) {
            // Each call returns a fresh FacebookLoginPresenter that does not depend on the target.
            return new FacebookLoginPresenter();
        }
    }

    public class GoogleAuthPresenterBinding extends PresenterField<AuthActivity> {
        public GoogleAuthPresenterBinding() {
            super("mGoogleAuthPresenter", PresenterType.LOCAL, null,
                  GoogleSignInPresenter.class);
        }

        @Override public void bind(final AuthActivity target,
                                final MvpPresenter presenter) {
            target.googlePresenter = (GoogleSignInPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(final AuthActivity target) {
            return new GoogleSignInPresenter();
        }
    }

    public class TwitterAuthPresenterBinding extends PresenterField<AuthActivity> {
        public TwitterAuthPresenterBinding() {
            super("mTwitterAuthPresenter", PresenterType.LOCAL, null,
                  TwitterLoginPresenter.class);
        }

        @Override public void bind(final AuthActivity target,
                                final MvpPresenter presenter) {
            target.twitterPresenter = (TwitterLoginPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(
                final AuthActivity target) {
            return new TwitterLoginPresenter();
        }
    }

    @Override public List<PresenterField<AuthActivity>> getPresenterFields() {
        // Capacity 4 matches the four adds below, so the list never resizes. A fresh list is built
        // on every call, always in the order login, Facebook, Google, Twitter.
        final List<PresenterField<AuthActivity>> r = new ArrayList<PresenterField<AuthActivity>>(
                4);
        r.add(new AuthPresenterBinding());
        r.add(new FacebookAuthPresenterBinding());
        r.add(new GoogleAuthPresenterBinding());
        r.add(new TwitterAuthPresenterBinding());
        return r;
    }
}
