/*
 * Holds the five views of one category group row, so the adapter can reuse an inflated row without
 * looking them up again.
 */
package com.ixmevia.android.nearby;

import android.widget.TextView;

import com.ixmevia.android.ui.widget.CircleImageView;

class CatGroupHolder {

    final PlazaCategoryView owner;

    TextView nameEnView;

    TextView nameView;

    TextView floorNamesView;

    TextView countView;

    CircleImageView logoView;

    CatGroupHolder(PlazaCategoryView owner) {
        this.owner = owner;
    }

}
