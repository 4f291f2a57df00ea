/*
 * Shows every country from CountryDatabase in a list and returns the user's pick to the calling
 * activity as a result. A letter header is shown above the first country of each index letter. The
 * side bar is wired to a listener that holds this activity, and getPositionForSection gives the
 * first position of a letter. A tap puts the name, the codes and, when there is one, the flag as
 * PNG bytes into the result, then closes the screen.
 */
package com.britevik.buyers.activity.account.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.country.CountryDatabase;
import com.britevik.components.module.db.Country;
import com.britevik.widget.IndexableSideBar;
import com.britevik.widget.common.activity.BaseCompatActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * The country picker over country.db, by name with an index bar; returns "country", "countrycode",
 * "countrycodevalue" and the flag as PNG bytes ("countryFlag").
 */
public class CountryActivity extends BaseCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Kept as a field so item clicks and the side-bar listener can look up countries by position.
     */
    CountryAdapter countryAdapter;
    ListView countryListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        ImageView backButton = (ImageView) findViewById(R.id.common_title_back_button);
        backButton.setImageResource(R.drawable.ic_title_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.common_title_name)).setText(R.string.country_title);
        countryListView = (ListView) findViewById(R.id.country_list);
        // The list is shown in the order the database returns it. Headers and section positions
        // only come out right if countries sharing an index letter sit next to each other.
        countryAdapter = new CountryAdapter(CountryDatabase.getAllCountries(this));
        countryListView.setAdapter(countryAdapter);
        countryListView.setOnItemClickListener(this);
        IndexableSideBar sideBar = (IndexableSideBar) findViewById(R.id.country_list_sidebar);
        sideBar.setOnSectionSelectedListener(new CountrySideBarListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the adapter's list, which matches the tapped position since the adapter is the
        // list's only data source.
        Country country = countryAdapter.getItem(position);
        Intent data = new Intent();
        data.putExtra("country", country.getCountryName());
        data.putExtra("countrycode", country.getCountryCode());
        data.putExtra("countrycodevalue", country.getCountryCodeValue());
        // "countryFlag" is put only when the country has a flag, so callers must allow for it
        // being absent.
        if (country.getFlagDrawable() != null) {
            ByteArrayOutputStream flag = new ByteArrayOutputStream();
            ((BitmapDrawable) country.getFlagDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, flag);
            data.putExtra("countryFlag", flag.toByteArray());
        }
        // RESULT_OK is set only on a tap; leaving through the back button returns no data.
        setResult(RESULT_OK, data);
        finish();
    }

    /** The countries by name; a letter's section starts at its first country. */
    static class CountryAdapter extends BaseAdapter {
        private final List<Country> countries;

        CountryAdapter(List<Country> countries) {
            this.countries = countries;
        }

        /**
         * A linear scan that returns the first position whose index character matches, or -1 if
         * none does. For [Albania A, Algeria A, Belgium B], 'B' gives 2. An empty index string
         * would throw in charAt.
         */
        int getPositionForSection(char letter) {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getIndexChar().charAt(0) == letter) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Country getItem(int position) {
            return countries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, as the list has no stable keys.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when ListView offers one. Inflating with attachToRoot false
            // lets ListView add the row itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
            }
            Country country = countries.get(position);
            TextView index = (TextView) convertView.findViewById(R.id.tv_country_index);
            // A header shows where the index letter differs from the row above. In the example
            // above, rows 0 and 2 show one and row 1 does not.
            boolean firstOfLetter = position == 0
                    || !country.getIndexChar().equals(countries.get(position - 1).getIndexChar());
            // Visibility is set on every bind, since a recycled row keeps the state it was last
            // given.
            index.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
            index.setText(country.getIndexChar());
            ((TextView) convertView.findViewById(R.id.tv_country_name)).setText(country.getCountryName());
            ((ImageView) convertView.findViewById(R.id.iv_country_flag)).setImageDrawable(country.getFlagDrawable());
            return convertView;
        }
    }
}
