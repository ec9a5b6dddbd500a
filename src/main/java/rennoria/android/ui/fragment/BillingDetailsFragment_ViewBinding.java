/*
 * Fills BillingDetailsFragment's view fields from an inflated layout and clears them again. The
 * constructor finds each view by id under the source view and assigns it to the matching field
 * through Utils.findRequiredViewAsType. A missing view, or one of another type, fails with the
 * quoted field name in the message. unbind reverses this exactly once, setting every field to null
 * so that the fragment stops holding the views.
 */
package rennoria.android.ui.fragment;

import android.support.v7.widget.Toolbar;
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

/**
 * Holds the fragment only between construction and unbind; a null value marks the binding as
 * released.
 */
public class BillingDetailsFragment_ViewBinding implements Unbinder {
  private BillingDetailsFragment target;

  /**
   * Each id must exist under source with the stated class. The quoted field text only names the
   * field in a failure message.
   */
  public BillingDetailsFragment_ViewBinding(BillingDetailsFragment target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these assignments does not change the result.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_billing_details, "field 'mToolbar'", Toolbar.class);
    target.mIvDrawerMenu = Utils.findRequiredViewAsType(source, R.id.iv_drawer_menu, "field 'mIvDrawerMenu'", ImageView.class);
    target.mTvDrawerTitle = Utils.findRequiredViewAsType(source, R.id.tv_drawer_title, "field 'mTvDrawerTitle'", TextView.class);
    target.mIvCloseScreen = Utils.findRequiredViewAsType(source, R.id.iv_drawer_close, "field 'mIvCloseScreen'", ImageView.class);
    target.mEtFirstName = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_first_name, "field 'mEtFirstName'", EditText.class);
    target.mEtLastName = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_last_name, "field 'mEtLastName'", EditText.class);
    target.mLlLocation = Utils.findRequiredViewAsType(source, R.id.ll_subscr_address_location_container, "field 'mLlLocation'", LinearLayout.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_subscr_address_save, "field 'mBtnSave'", Button.class);
    target.mCountryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'mCountryCodePicker'", CountryCodePicker.class);
    target.mChbCompany = Utils.findRequiredViewAsType(source, R.id.chb_subscr_address_company, "field 'mChbCompany'", CheckBox.class);
    target.mLlCompanyDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_subscr_address_company_data_container, "field 'mLlCompanyDataContainer'", LinearLayout.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtCompanyVat = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_company_vat_number, "field 'mEtCompanyVat'", EditText.class);
    target.mEtCompanyAddressOne = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_company_address_one, "field 'mEtCompanyAddressOne'", EditText.class);
    target.mEtCompanyAddressTwo = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_company_address_two, "field 'mEtCompanyAddressTwo'", EditText.class);
    target.mEtCompanyCity = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_company_city, "field 'mEtCompanyCity'", EditText.class);
    target.mEtCompanyPostalCode = Utils.findRequiredViewAsType(source, R.id.et_subscr_address_company_postal_code, "field 'mEtCompanyPostalCode'", EditText.class);
  }

  @Override
  public void unbind() {
    BillingDetailsFragment target = this.target;
    // A second unbind throws IllegalStateException because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, which are then nulled through the local copy.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must also be
    // added to the other.
    target.mToolbar = null;
    target.mIvDrawerMenu = null;
    target.mTvDrawerTitle = null;
    target.mIvCloseScreen = null;
    target.mEtFirstName = null;
    target.mEtLastName = null;
    target.mLlLocation = null;
    target.mBtnSave = null;
    target.mCountryCodePicker = null;
    target.mChbCompany = null;
    target.mLlCompanyDataContainer = null;
    target.mEtCompanyName = null;
    target.mEtCompanyVat = null;
    target.mEtCompanyAddressOne = null;
    target.mEtCompanyAddressTwo = null;
    target.mEtCompanyCity = null;
    target.mEtCompanyPostalCode = null;
  }
}
