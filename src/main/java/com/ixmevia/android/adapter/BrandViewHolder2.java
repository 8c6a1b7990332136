/*
 * Holds the row widgets that BrandListAdapter finds once per inflated row and keeps in the row's
 * tag, plus the adapter that created it.
 */
package com.ixmevia.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BrandViewHolder2{
	ImageView logo;
	TextView englishName;
	TextView name;
	TextView distance;
	TextView shopCount;
	TextView category;
	final BrandListAdapter adapter;
	BrandViewHolder2(BrandListAdapter adapter){
		this.adapter = adapter;
	}
}
