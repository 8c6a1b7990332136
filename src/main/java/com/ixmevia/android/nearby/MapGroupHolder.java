/*
 * Caches the name and brief views of one map group row.
 */
package com.ixmevia.android.nearby;

import android.widget.TextView;

class MapGroupHolder {

    final PlazaMapView owner;

    TextView nameView;

    TextView briefView;

    MapGroupHolder(PlazaMapView owner) {
        this.owner = owner;
    }

}
