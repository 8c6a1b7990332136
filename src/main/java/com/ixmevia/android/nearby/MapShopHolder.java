/*
 * Caches the logo, name, floor and brand views of one shop row in the map list.
 */
package com.ixmevia.android.nearby;

import android.widget.TextView;

import com.ixmevia.android.ui.widget.CircleImageView;

class MapShopHolder {

    final PlazaMapView owner;

    CircleImageView imageView;

    TextView nameView;

    TextView floorView;

    TextView brandView;

    MapShopHolder(PlazaMapView owner) {
        this.owner = owner;
    }

}
