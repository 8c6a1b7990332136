/*
 * Feeds the animated expandable list with one group per map entry in owner.maps and one child row
 * per shop on it, reading the owner's field on each call. Group rows show a name and a brief. Shop
 * rows reuse the category list's shop layout and show the logo if one exists, or else a round
 * brand badge coloured by the shop's category name. Rows are recycled through holders kept in each
 * view's tag, and logos load asynchronously after the owner's placeholder is shown.
 */
package com.ixmevia.android.nearby;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.PlazaInfoResponse.PlazaShop;
import com.ixmevia.android.listviewanimations.AnimatedExpandableListAdapter;
import com.ixmevia.android.ui.widget.CircleImageView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.ImageOptions;

class PlazaMapAdapter extends AnimatedExpandableListAdapter {

    final PlazaMapView owner;

    PlazaMapAdapter(PlazaMapView owner) {
        this.owner = owner;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // The children of a group are the shops of the map entry at that position.
        return owner.maps.get(groupPosition).shops.size();
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        MapShopHolder holder = null;
        if (convertView == null) {
            // The same row layout as the category list is used, so the same four view ids are
            // looked up.
            convertView = View.inflate(AppUtils.getAppContext(), R.layout.nearby_cat_shop_item, null);
            holder = new MapShopHolder(owner);
            holder.imageView = (CircleImageView) convertView.findViewById(R.id.nearby_child_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.nearby_item_title);
            holder.floorView = (TextView) convertView.findViewById(R.id.nearby_item_floor);
            holder.brandView = (TextView) convertView.findViewById(R.id.nearby_item_brand);
            convertView.setTag(holder);
        } else {
            holder = (MapShopHolder) convertView.getTag();
        }

        PlazaShop shop = owner.maps.get(groupPosition).shops.get(childPosition);

        // The placeholder goes first so a recycled row does not keep the previous shop's logo
        // while the new one loads.
        holder.imageView.setImageBitmap(owner.placeholder);
        if (!TextUtils.isEmpty(shop.sLogo)) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.brandView.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().displayImage(shop.sLogo, holder.imageView, ImageOptions.defaultOptions());
        } else {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.brandView.setVisibility(View.VISIBLE);
            GradientDrawable drawable = new GradientDrawable();
            // Seven category names each pick a badge colour, matching, in the same order, the
            // colours the category adapter gives to group positions 0 to 6. Calling equals on the
            // literal keeps a null name from throwing.
            if ("女装".equals(shop.categroyName)) {
                drawable.setStroke(1, Color.argb(255, 204, 204, 204));
                drawable.setColor(Color.WHITE);
                holder.brandView.setTextColor(Color.BLACK);
            } else if ("美妆".equals(shop.categroyName)) {
                drawable.setColor(Color.argb(255, 111, 179, 254));
                holder.brandView.setTextColor(Color.WHITE);
            } else if ("美食".equals(shop.categroyName)) {
                drawable.setColor(Color.argb(255, 150, 47, 52));
                holder.brandView.setTextColor(Color.WHITE);
            } else if ("男装".equals(shop.categroyName)) {
                drawable.setColor(Color.argb(255, 13, 14, 15));
                holder.brandView.setTextColor(Color.WHITE);
            } else if ("珠宝".equals(shop.categroyName)) {
                drawable.setColor(Color.argb(255, 201, 180, 18));
                holder.brandView.setTextColor(Color.WHITE);
            } else if ("生活".equals(shop.categroyName)) {
                drawable.setColor(Color.argb(255, 114, 72, 249));
                holder.brandView.setTextColor(Color.WHITE);
            } else if ("亲子".equals(shop.categroyName)) {
                drawable.setColor(Color.argb(255, 251, 76, 132));
                holder.brandView.setTextColor(Color.WHITE);
            } else {
                drawable.setColor(Color.argb(255, 243, 243, 243));
                drawable.setStroke(1, Color.argb(255, 204, 204, 204));
                holder.brandView.setTextColor(Color.BLACK);
            }
            // A new drawable on each bind keeps recycled rows from sharing a background. Its shape
            // is set to oval on that same object after it is attached.
            holder.brandView.setBackgroundDrawable(drawable);
            drawable.setShape(GradientDrawable.OVAL);
            holder.brandView.setText(shop.brandName);
        }

        // Name and floor are set in both branches, so a recycled row always shows this shop's
        // text.
        holder.nameView.setText(shop.name);
        holder.floorView.setText(shop.floorName);
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return owner.maps.get(groupPosition).shops.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the map entry's shop list as the group object.
        return owner.maps.get(groupPosition).shops;
    }

    @Override
    public int getGroupCount() {
        return owner.maps.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        MapGroupHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(AppUtils.getAppContext(), R.layout.nearby_plaza_map_group_item, null);
            holder = new MapGroupHolder(owner);
            holder.nameView = (TextView) convertView.findViewById(R.id.map_group_name);
            holder.briefView = (TextView) convertView.findViewById(R.id.map_group_brief);
            convertView.setTag(holder);
        } else {
            holder = (MapGroupHolder) convertView.getTag();
        }

        // A group row shows only the name and brief, with no logo or count.
        holder.nameView.setText(owner.maps.get(groupPosition).name);
        holder.briefView.setText(owner.maps.get(groupPosition).brief);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not declared stable here, unlike in the category adapter, though they are still
        // plain positions.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Shop rows are selectable, so taps reach the child click listener.
        return true;
    }

}
