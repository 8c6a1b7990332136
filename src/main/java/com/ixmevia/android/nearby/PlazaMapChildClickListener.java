/*
 * Opens the shop detail screen when a shop row in the map list is tapped, finding the shop in the
 * owner's maps by group and child position. The intent carries the shop's ids and names, the shop
 * object itself and a flag that marks the nearby pager as the source.
 */
package com.ixmevia.android.nearby;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixmevia.android.bean.response.PlazaInfoResponse.PlazaShop;
import com.ixmevia.android.ui.activity.ShopInfoActivity;
import com.ixmevia.android.utils.AppUtils;

class PlazaMapChildClickListener implements ExpandableListView.OnChildClickListener {

    final PlazaMapView owner;

    PlazaMapChildClickListener(PlazaMapView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        PlazaShop shop = owner.maps.get(groupPosition).shops.get(childPosition);
        Intent intent = new Intent(owner.context, ShopInfoActivity.class);
        intent.putExtra("shopId", shop.id);
        intent.putExtra("plazaId", shop.mallId);
        intent.putExtra("plazaName", shop.mallName);
        intent.putExtra("shopName", shop.name);
        intent.putExtra("plazaShop", shop);
        intent.putExtra("fromNearByPager", true);
        AppUtils.startActivityWithAnim(intent);
        // Returning true marks the click as handled.
        return true;
    }
}
