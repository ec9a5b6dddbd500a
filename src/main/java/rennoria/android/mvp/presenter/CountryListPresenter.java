/*
 * Loads a country list for a selection screen. On the first view attach it sets up the toolbar,
 * hands the view the cached list and starts a load. onReload runs the same load again. A
 * successful load refills the cache in place and sends the view a name-sorted copy. Failures
 * become a logout, a dialog or an error code.
 */
package rennoria.android.mvp.presenter;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.mvp.view.SubscriptionView;
import rennoria.android.utils.NameComparator;

public class CountryListPresenter extends BasePresenter<SubscriptionView> {

    private final String tag = CountryListPresenter.class.getSimpleName();

    @Inject RennoriaModel repository;

    /**
     * Never reassigned after construction; each load clears and refills this same list object.
     */
    private List<NamedItem> countries;

    /**
     * Starts empty so that the first attach (a) can hand the view a list before the first load finishes.
     */
    public CountryListPresenter() {
        RennoriaApplication.getAppComponent().inject(this);
        countries = new ArrayList<>();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getView().setupToolBar();
        getView().initListComponents(countries);
        loadCountries();
    }

    private void loadCountries(){
        // Both the success and the error paths hide the refresh indicator again.
        getView().showSwipeToRefresh();
        String token = "Bearer " + repository.getAccessToken();
        addDisposable(repository.getCountries(token, true, 2)
                .subscribe(countries -> {
                            Log.d(tag, "Countries received");
                            // The lambda parameter shadows the field, so the qualified name is
                            // needed to reach the cache.
                            CountryListPresenter.this.countries.clear();
                            CountryListPresenter.this.countries.addAll(countries);
                            getView().hideSwipeToRefresh();
                            // The view gets a sorted copy; the cached field keeps the order the
                            // server sent.
                            ArrayList<NamedItem> list = new ArrayList<>(countries);
                            Collections.sort(list, new NameComparator());
                            getView().addItems(true, list);
                            getView().changeEmptyStateVisibility(CountryListPresenter.this.countries.isEmpty());
                        },
                        throwable -> {
                            Log.d(tag, "Countries loading failed: " + throwable.getMessage());
                            // No parameter shadows the field here, so a failed reload keeps the
                            // empty state from the last good load; a cached list of three
                            // countries keeps it hidden.
                            getView().changeEmptyStateVisibility(countries.isEmpty());
                            getView().hideSwipeToRefresh();
                            if (throwable instanceof HttpException) {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 401){
                                    getView().logoutFromApp(401);
                                    return;
                                }
                                ResponseBody body = exception.response().errorBody();
                                if (body!= null){
                                    // Shows the raw error body text under the fixed title "Error".
                                    getView().showInfoDialog("Error", body.string());
                                    return;
                                }
                            }
                            if (throwable instanceof IOException){
                                // A socket timeout is also an IOException, so it is tested inside
                                // this branch to get its own message.
                                if (throwable instanceof SocketTimeoutException){
                                    getView().showErrorCode(R.string.msg_network_connection_timeout);
                                } else {
                                    getView().showErrorCode(R.string.msg_network_connection_error);
                                }
                            } else {
                                getView().showErrorMessage(throwable.getMessage());
                            }
                        }));
    }

    public void onBackClick() {
        getView().finishScreen();
    }

    public void onCountrySelected(NamedItem country) {
        getView().countrySelectedSuccessfully(country);
    }

    public void onReload() {
        loadCountries();
    }
}
