package rennoria.android.ui.activity;

import com.a.a.a.a_2;
import com.a.a.a.b;
import com.a.a.g;
import com.a.a.j;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.mvp.presenter.MainPresenter;

/**
 * Supplies one binding that fills ConnectionActivity.presenter with a MainPresenter.
 */
public class ConnectionPresenterProvider extends j<ConnectionActivity> {

        public class ConnectionPresenterBinding
                extends a_2<ConnectionActivity> {
            public ConnectionPresenterBinding() {
                super("mConnectionActivityPresenter", b.LOCAL, null,
                      MainPresenter.class);
            }

            /**
             * Throws ClassCastException unless the object given is a MainPresenter.
             */
            @Override public void a(final ConnectionActivity target,
                                    final g presenter) {
                target.presenter = (MainPresenter) presenter;
            }

            /**
             * Construction goes through the activity's createPresenter, so the activity controls
             * how the presenter is built.
             */
            @Override public g<?> b(
                    final ConnectionActivity target) {
                return target.createPresenter();
            }
        }

        @Override public List<a_2<ConnectionActivity>> a() {
            final List<a_2<ConnectionActivity>> r = new ArrayList<a_2<ConnectionActivity>>(
                    1);
            r.add(new ConnectionPresenterBinding());
            return r;
        }
    }
