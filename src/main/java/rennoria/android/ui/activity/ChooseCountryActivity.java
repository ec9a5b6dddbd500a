/*
 * Runs the country picker screen, which shows countries in a swipe-to-refresh list and returns the
 * user's choice to the screen that started it. User actions such as back, pull-to-refresh and item
 * taps are passed to the presenter. The presenter calls back through the SubscriptionView methods
 * to fill the list, toggle the spinner and empty state, show toasts or dialogs, and close the
 * screen. The screen closes with RESULT_OK and the chosen country, or with RESULT_CANCELED and an
 * EXTRA_HTTP_CODE value when the presenter asks for a logout.
 */
package rennoria.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.mvp.presenter.CountryListPresenter;
import rennoria.android.mvp.view.SubscriptionView;
import rennoria.android.ui.adapter.Country.CountryAdapter;
import rennoria.android.ui.adapter.Country.OnCountryClickListener;
import rennoria.android.ui.dialog.AppDialog;
import rennoria.android.utils.AnalyticsLogger;
import rennoria.android.utils.ToastUtils;

/**
 * The activity is its own listener for back clicks, refreshes and row taps, so every input arrives
 * in one of the handlers below.
 */
public class ChooseCountryActivity extends MvpAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, SubscriptionView, OnCountryClickListener {

    @BindView(R.id.srl_countries)
    SwipeRefreshLayout mSrlCountries;

    @BindView(R.id.rv_countries)
    RecyclerView mRvCountries;

    @BindView(R.id.iv_toolbar_choose_country_back)
    ImageView mIvBack;

    @BindView(R.id.tv_choose_country_empty_state)
    TextView mTvEmptyState;

    /**
     * No code in this class assigns this field, yet the onClick, onRefresh and onItemClick
     * handlers all call it.
     */
    CountryListPresenter presenter;


    /**
     * Order matters here: ButterKnife.bind needs the layout from setContentView, and bindListeners
     * needs the fields that bind fills in, or it would hit null views. The analytics calls run
     * before any view exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RennoriaApplication.analytics.setCurrentScreen(this, "Country.Screen", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Country.Screen");
        AnalyticsLogger.logScreen("Country.Screen");


        setContentView(R.layout.activity_choose_country);
        ButterKnife.bind(this);
        bindListeners();
    }

    /**
     * Stops the swipe-refresh spinner. showSwipeToRefresh is the call that starts it.
     */
    @Override
    public void hideSwipeToRefresh() {
        mSrlCountries.setRefreshing(false);
    }

    @Override
    public void showSwipeToRefresh() {
        mSrlCountries.setRefreshing(true);
    }

    /**
     * Builds the list from scratch with a layout manager, a vertical divider and a new adapter.
     * Later changes go through addItems.
     */
    @Override
    public void initListComponents(List<NamedItem> countries) {
        mRvCountries.setLayoutManager(new LinearLayoutManager(this));
        mRvCountries.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRvCountries.setAdapter(new CountryAdapter(countries, this));
    }

    @Override
    public void addItems(boolean isNeedClearSavedData, ArrayList<NamedItem> newCountries) {
        // If initListComponents has not set a CountryAdapter yet, the update is dropped.
        if (mRvCountries.getAdapter() instanceof CountryAdapter) {
            ((CountryAdapter)mRvCountries.getAdapter()).updateCountries(isNeedClearSavedData, newCountries);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtils.showToast(this, errorMessage, 4000);
    }

    @Override
    public void showErrorCode(int errorCode) {
        ToastUtils.showToast(this, getString(errorCode), 4000);
    }

    /**
     * Despite the parameter name, passing true shows the empty-state text and false removes it
     * from layout (GONE, not INVISIBLE).
     */
    @Override
    public void changeEmptyStateVisibility(boolean isLoading) {
        mTvEmptyState.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishScreen() {
        finish();
    }

    /**
     * The caller reads the chosen item from the result Intent under the key
     * EXTRA_SELECTED_COUNTRY. The screen finishes right away, so nothing after this call is shown.
     */
    @Override
    public void countrySelectedSuccessfully(NamedItem countries) {
        AnalyticsLogger.logEvent("Choose Country", "Name", countries.getName());

        Intent data = new Intent();
        data.putExtra("EXTRA_SELECTED_COUNTRY", countries);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showInfoDialog(String tag, String message) {
        // A null or empty message shows no dialog at all, even when a title tag is given.
        if(TextUtils.isEmpty(message)) {
            return;
        }

        AppDialog dialog = new AppDialog.Builder(false)
                .setCancelable(true)
                .setTitle(tag)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_button_ok)
                .build();
        dialog.show(getSupportFragmentManager(), "INFO_DIALOG");
    }

    /**
     * The value is stored under EXTRA_HTTP_CODE with RESULT_CANCELED, so the caller tells this
     * case apart from a successful pick by the result code, not by the extra's key.
     */
    @Override
    public void logoutFromApp(int selectedPaymentMethod) {
        Intent data = new Intent();
        data.putExtra("EXTRA_HTTP_CODE", selectedPaymentMethod);
        setResult(RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled. Clicks from any other view with this listener are
        // ignored.
        switch (v.getId()) {
            case R.id.iv_toolbar_choose_country_back:
                // back
                presenter.onBackClick();
                break;
        }
    }

    /**
     * Only the back icon and the refresh layout get listeners here. Row taps reach onItemClick
     * through the adapter built in initListComponents.
     */
    private void bindListeners() {
        mIvBack.setOnClickListener(this);
        mSrlCountries.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        presenter.onReload();
    }

    /**
     * Only the country goes to the presenter; the row position is not passed on.
     */
    @Override
    public void onItemClick(int position, NamedItem country) {
        presenter.onCountrySelected(country);
    }

    /**
     * No-op. Loading on this screen is shown through the refresh spinner and changeEmptyStateVisibility.
     */
    @Override
    public void setupToolBar() {
    }
}
