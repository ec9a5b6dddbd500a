package rennoria.android.utils;

import java.util.Comparator;

import rennoria.android.mvp.model.api.dto.NamedItem;

/**
 * Orders named items (countries) by name, ignoring case; items without a name come last.
 */
public class NameComparator implements Comparator<NamedItem> {

    @Override
    public int compare(NamedItem first, NamedItem second) {
        String firstName = first.getName();
        String secondName = second.getName();
        if (firstName == null || secondName == null) {
            return firstName == null ? (secondName == null ? 0 : 1) : -1;
        }
        return firstName.compareToIgnoreCase(secondName);
    }
}
