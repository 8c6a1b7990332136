/*
 * Caches one brand row's child views, looked up once at inflation, together with a reference to
 * the adapter that created it.
 */
package com.ixmevia.android.adapter;

import android.widget.TextView;

import com.ixmevia.android.ui.widget.CircleImageView;

class BrandViewHolder {
    final BrandAdapter adapter;
    CircleImageView logo;
    TextView name;
    TextView englishName;
    TextView distance;
    TextView shopCount;
    TextView placeholder;

    BrandViewHolder(BrandAdapter adapter) {
        this.adapter = adapter;
    }
}
