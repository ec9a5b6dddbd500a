/*
 * Fills the country holder's icon and name fields from the row view by id, and clears them again
 * on unbind. Each lookup requires a view of the given type at that id and names the quoted field
 * in its error otherwise. unbind works only once.
 */
package rennoria.android.ui.adapter.Country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rennoria.android.R;

public class CountryViewHolder_ViewBinding implements Unbinder {

    private CountryViewHolder target;

    public CountryViewHolder_ViewBinding(CountryViewHolder target, View source) {
        this.target = target;
        target.ivCountryIcon = Utils.findRequiredViewAsType(source, R.id.iv_country_icon, "field 'ivCountryIcon'", ImageView.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    }

    @Override
    public void unbind() {
        CountryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a second unbind hits the null
        // check and throws.
        this.target = null;

        target.ivCountryIcon = null;
        target.tvCountryName = null;
    }
}
