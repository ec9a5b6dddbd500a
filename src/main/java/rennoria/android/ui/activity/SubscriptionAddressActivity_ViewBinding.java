/*
 * Looks up every input, checkbox, container and button of the subscription address screen, assigns
 * each to the activity's fields, and clears those fields again on unbind. The constructor must run
 * after the activity's layout is inflated, because each lookup in source is required. A missing id
 * or a view of another class throws IllegalStateException at once instead of leaving a null field.
 * unbind may run only once.
 */
package rennoria.android.ui.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;

import rennoria.android.R;

public class SubscriptionAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null marks the bindings as already
   * cleared.
   */
  private SubscriptionAddressActivity target;

  /**
   * source is the view tree searched for each id. The quoted field descriptions only appear in the
   * exception message when a lookup fails.
   */
  public SubscriptionAddressActivity_ViewBinding(SubscriptionAddressActivity target, View source) {
    this.target = target;

    // Lookups run in this order, and the first failure stops the constructor, so the fields after
    // it stay unassigned.
    target.mEtFirstName = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_first_name, "field 'mEtFirstName'", EditText.class);
    target.mEtLastName = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_last_name, "field 'mEtLastName'", EditText.class);
    target.mLlLocation = Utils.findRequiredViewAsType(source, R.id.ll_subscr_address_location_container, "field 'mLlLocation'", LinearLayout.class);
    target.mBtnProceedCreateSubscription = Utils.findRequiredViewAsType(source, R.id.btn_subscr_address_proceed, "field 'mBtnProceedCreateSubscription'", Button.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_subscr_address_close, "field 'mIvClose'", ImageView.class);
    // Unlike the other ids, R.id.ccp has no subscr_address prefix. The view with that id must be
    // the third-party CountryCodePicker, or the typed lookup fails.
    target.mCountryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'mCountryCodePicker'", CountryCodePicker.class);
    target.mChbCompany = Utils.findRequiredViewAsType(source, R.id.chb_subscr_address_company, "field 'mChbCompany'", CheckBox.class);
    target.mLlCompanyDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_subscr_address_company_data_container, "field 'mLlCompanyDataContainer'", LinearLayout.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtCompanyVat = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_company_vat_number, "field 'mEtCompanyVat'", EditText.class);
    target.mEtCompanyAddressOne = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_company_address_one, "field 'mEtCompanyAddressOne'", EditText.class);
    target.mEtCompanyAddressTwo = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_company_address_two, "field 'mEtCompanyAddressTwo'", EditText.class);
    target.mEtCompanyCity = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_company_city, "field 'mEtCompanyCity'", EditText.class);
    target.mEtCompanyPostalCode = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_company_postal_code, "field 'mEtCompanyPostalCode'", EditText.class);
    target.mChbTerms = Utils.findRequiredViewAsType(source, R.id.chb_subscr_address_accept_terms, "field 'mChbTerms'", CheckBox.class);
    target.mTvTerms = Utils.findRequiredViewAsType(source, R.id.tv_subscr_address_accept_terms, "field 'mTvTerms'", TextView.class);
    target.mChbEstablished = Utils.findRequiredViewAsType(source, R.id.chb_subscr_address_established, "field 'mChbEstablished'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local lets this.target be nulled before the fields are cleared, so
    // a repeated call stops at the check below.
    SubscriptionAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here so the activity stops holding its
    // views. A field added to one list must also be added to the other.
    target.mEtFirstName = null;
    target.mEtLastName = null;
    target.mLlLocation = null;
    target.mBtnProceedCreateSubscription = null;
    target.mIvClose = null;
    target.mCountryCodePicker = null;
    target.mChbCompany = null;
    target.mLlCompanyDataContainer = null;
    target.mEtCompanyName = null;
    target.mEtCompanyVat = null;
    target.mEtCompanyAddressOne = null;
    target.mEtCompanyAddressTwo = null;
    target.mEtCompanyCity = null;
    target.mEtCompanyPostalCode = null;
    target.mChbTerms = null;
    target.mTvTerms = null;
    target.mChbEstablished = null;
  }
}
