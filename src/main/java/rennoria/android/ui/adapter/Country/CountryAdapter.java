/*
 * Shows a list of countries in a RecyclerView, one inflated row per NamedItem, and passes row taps
 * to the listener it was built with. The adapter keeps the caller's list rather than a copy.
 * updateCountries therefore changes that same list and then tells the view which rows changed: the
 * first page replaces everything, and later pages are appended.
 */
package rennoria.android.ui.adapter.Country;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.R;
import rennoria.android.mvp.model.api.dto.NamedItem;

public class CountryAdapter extends RecyclerView.Adapter
{

    /**
     * This is the caller's list itself, and it must be mutable because updateCountries clears it
     * and appends to it.
     */
    private final List<NamedItem>    countries;
    private final OnCountryClickListener listener;

    public CountryAdapter(List<NamedItem> countries, OnCountryClickListener listener)
    {
        this.countries = countries;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return countries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType)
    {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.adapter_item_country,
                                               parent,
                                               false);
        return new CountryViewHolder(itemView,
                                     listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position)
    {
        CountryViewHolder countryViewHolder = ((CountryViewHolder) holder);
        NamedItem            country           = countries.get(position);
        countryViewHolder.bind(country);
    }

    /**
     * For a later page the new rows are reported as inserted at the old end. With 20 countries and
     * 10 new ones, it reports 10 rows inserted from position 20.
     */
    public void updateCountries(boolean isFirstPage, ArrayList<NamedItem> newCountries)
    {
        if (isFirstPage)
        {
            countries.clear();
            countries.addAll(newCountries);
            notifyDataSetChanged();
        }
        else
        {
            // The size is read before addAll, so it marks the index of the first new row.
            int startPosition = countries.size();
            countries.addAll(newCountries);
            notifyItemRangeInserted(startPosition,
                                    newCountries.size());
        }
    }

}
