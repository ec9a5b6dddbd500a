/*
 * Callback the country rows use to report a tapped row's adapter position and its country.
 */
package rennoria.android.ui.adapter.Country;

import rennoria.android.mvp.model.api.dto.NamedItem;

public interface OnCountryClickListener {

    void onItemClick(int position, NamedItem country);

}
