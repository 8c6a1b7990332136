/*
 * Holds the views of one shop row for ShopAdapter, together with the adapter that created it.
 */
package com.ixmevia.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShopViewHolder {
    ImageView logo;
    TextView name;
    TextView mallName;
    TextView distance;
    TextView extra;

    final ShopAdapter adapter;

    ShopViewHolder(ShopAdapter paramShopAdapter) {
        adapter = paramShopAdapter;
    }
}
