/*
 * Caches the views of one city row for CityAdapter, together with the adapter that created it.
 */
package com.ixmevia.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder {
    TextView nameView;
    TextView englishNameView;
    ImageView logoView;
    TextView distanceView;
    TextView mallCountView;
    final CityAdapter adapter;

    CityViewHolder(CityAdapter paramCityAdapter) {
        adapter = paramCityAdapter;
    }
}
