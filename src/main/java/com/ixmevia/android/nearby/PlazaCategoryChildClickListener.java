/*
 * Opens the shop detail screen when a shop row in the category list is tapped. The shop is found
 * in the owner's categories by group and child position. Its ids, its names and the whole shop
 * object go into the intent, along with a flag that marks the nearby pager as the source.
 */
package com.ixmevia.android.nearby;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixmevia.android.bean.response.PlazaInfoResponse.PlazaShop;
import com.ixmevia.android.ui.activity.ShopInfoActivity;
import com.ixmevia.android.utils.AppUtils;

class PlazaCategoryChildClickListener implements ExpandableListView.OnChildClickListener {

    final PlazaCategoryView owner;

    PlazaCategoryChildClickListener(PlazaCategoryView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        PlazaShop shop = owner.cats.get(groupPosition).shops.get(childPosition);
        Intent intent = new Intent(owner.context, ShopInfoActivity.class);
        intent.putExtra("shopId", shop.id);
        intent.putExtra("plazaId", shop.mallId);
        intent.putExtra("plazaName", shop.mallName);
        intent.putExtra("shopName", shop.name);
        intent.putExtra("plazaShop", shop);
        intent.putExtra("fromNearByPager", true);
        AppUtils.startActivityWithAnim(intent);
        // Returning true tells the list that the click was handled.
        return true;
    }
}
