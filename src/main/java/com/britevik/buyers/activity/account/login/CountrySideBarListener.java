/*
 * Side-bar handler that scrolls the country list to the first row of the section for the tapped
 * letter.
 */
package com.britevik.buyers.activity.account.login;

import com.britevik.widget.IndexableSideBar;

class CountrySideBarListener implements IndexableSideBar.OnSectionSelectedListener {
    final CountryActivity activity;

    CountrySideBarListener(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionSelected(String letter) {
        // Only the first character of the letter string is used. A result of -1 means no row
        // matches, and the list then stays where it is.
        int sectionPosition = activity.countryAdapter.getPositionForSection(letter.charAt(0));
        if (sectionPosition != -1)
            activity.countryListView.setSelection(sectionPosition);
    }
}
