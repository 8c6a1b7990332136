/*
 * Caches the logo, name, floor and brand views of one shop row in the category list, and is stored
 * as that row's tag.
 */
package com.ixmevia.android.nearby;

import android.widget.TextView;

import com.ixmevia.android.ui.widget.CircleImageView;

class CatShopHolder {

    final PlazaCategoryView owner;

    CircleImageView imageView;

    TextView nameView;

    TextView floorView;

    TextView brandView;

    CatShopHolder(PlazaCategoryView owner) {
        this.owner = owner;
    }

}
