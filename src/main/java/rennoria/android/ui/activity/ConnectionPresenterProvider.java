/*
 * Binds a MainPresenter into ConnectionActivity for the MVP library through a single binding. Its
 * providePresenter asks the activity's createPresenter for the instance, and its bind assigns that
 * instance to the activity's presenter field.
 */
package rennoria.android.ui.activity;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.MainPresenter;

public class ConnectionPresenterProvider extends PresenterBinder<ConnectionActivity> {

        public class ConnectionPresenterBinding
                extends PresenterField<ConnectionActivity> {
            public ConnectionPresenterBinding() {
                super("mConnectionActivityPresenter", PresenterType.LOCAL, null,
                      MainPresenter.class);
            }

            @Override public void bind(final ConnectionActivity target,
                                    final MvpPresenter presenter) {
                // Throws ClassCastException unless createPresenter returned a MainPresenter or a
                // subclass, so that method's result type must keep matching this cast.
                target.presenter = (MainPresenter) presenter;
            }

            @Override public MvpPresenter<?> providePresenter(
                    final ConnectionActivity target) {
                return target.createPresenter();
            }
        }

        @Override public List<PresenterField<ConnectionActivity>> getPresenterFields() {
            // Capacity 1 fits the single binding, and a new list is built on each call.
            final List<PresenterField<ConnectionActivity>> r = new ArrayList<PresenterField<ConnectionActivity>>(
                    1);
            r.add(new ConnectionPresenterBinding());
            return r;
        }
    }
