// Stand-in for the CountryCodePicker widget (com.hbb20): shows the selected country; a tap opens a list of
// the device's countries (Locale.getISOCountries with display names) and a pick calls the change listener.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends TextView {

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    private final List<Locale> countries = new ArrayList<>();
    private Locale selected;
    private OnCountryChangeListener onCountryChangeListener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String code : Locale.getISOCountries()) {
            countries.add(new Locale("", code));
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, (a, b) -> collator.compare(a.getDisplayCountry(), b.getDisplayCountry()));
        // The device's own country comes first selected, or else the first in the list.
        select(indexOf(Locale.getDefault().getCountry()));
        if (selected == null) {
            select(0);
        }
        setOnClickListener(view -> showCountryList());
    }

    public String getSelectedCountryName() {
        return selected.getDisplayCountry();
    }

    /** The upper-case ISO 3166 two-letter code, e.g. "US". */
    public String getSelectedCountryNameCode() {
        return selected.getCountry();
    }

    /** Selects the country with this two-letter code; an unknown code keeps the current country. */
    public void setCountryForNameCode(String nameCode) {
        select(indexOf(nameCode));
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        onCountryChangeListener = listener;
    }

    private int indexOf(String nameCode) {
        if (nameCode != null) {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getCountry().equalsIgnoreCase(nameCode.trim())) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void select(int index) {
        if (index < 0) {
            return;
        }
        selected = countries.get(index);
        setText(selected.getDisplayCountry() + " (" + selected.getCountry() + ")");
    }

    private void showCountryList() {
        CharSequence[] names = new CharSequence[countries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = countries.get(i).getDisplayCountry() + " (" + countries.get(i).getCountry() + ")";
        }
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(names, countries.indexOf(selected), (dialog, which) -> {
                    dialog.dismiss();
                    Locale previous = selected;
                    select(which);
                    if (selected != previous && onCountryChangeListener != null) {
                        onCountryChangeListener.onCountrySelected();
                    }
                })
                .show();
    }
}
