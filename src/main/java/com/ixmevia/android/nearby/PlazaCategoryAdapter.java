/*
 * Feeds the animated expandable list with one group per category and one child row per shop in
 * that category. It reads owner.cats on every call rather than holding a copy, so the list shows
 * whatever that field holds at draw time. Rows are inflated once and then recycled through a
 * holder kept in the view's tag. Each shop row shows its logo when one exists; otherwise it shows
 * a round badge with the brand name, coloured by the group's position. Logos load asynchronously
 * through the shared image loader, and the owner's placeholder bitmap is shown until they arrive.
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

class PlazaCategoryAdapter extends AnimatedExpandableListAdapter {

    final PlazaCategoryView owner;

    PlazaCategoryAdapter(PlazaCategoryView owner) {
        this.owner = owner;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // The children of a group are the shops of the category at that position, and the position
        // indexes owner.cats directly.
        return owner.cats.get(groupPosition).shops.size();
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        CatShopHolder holder = null;
        // A null convertView means no recycled row is available, so a row is inflated, its four
        // views are looked up once and the holder is kept in the tag. Otherwise the holder from
        // the earlier inflation is reused.
        if (convertView == null) {
            convertView = View.inflate(AppUtils.getAppContext(), R.layout.nearby_cat_shop_item, null);
            holder = new CatShopHolder(owner);
            holder.imageView = (CircleImageView) convertView.findViewById(R.id.nearby_child_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.nearby_item_title);
            holder.floorView = (TextView) convertView.findViewById(R.id.nearby_item_floor);
            holder.brandView = (TextView) convertView.findViewById(R.id.nearby_item_brand);
            convertView.setTag(holder);
        } else {
            holder = (CatShopHolder) convertView.getTag();
        }

        PlazaShop shop = owner.cats.get(groupPosition).shops.get(childPosition);

        // The placeholder is set first because a recycled row still shows the previous shop's
        // bitmap until the asynchronous load finishes.
        holder.imageView.setImageBitmap(owner.placeholder);
        // A non-empty logo URL shows the image and hides the badge. INVISIBLE rather than GONE
        // keeps the row's layout the same in both cases.
        if (!TextUtils.isEmpty(shop.sLogo)) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.brandView.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().displayImage(shop.sLogo, holder.imageView, ImageOptions.defaultOptions());
        } else {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.brandView.setVisibility(View.VISIBLE);

            // badge colour follows the group position
            GradientDrawable drawable = new GradientDrawable();
            // Position 0 gets a white fill, a light grey one-pixel border and black text, and
            // positions 1 to 6 each get a solid fill with white text. A position above 6 matches
            // no case, so no fill is set and the text colour stays as the recycled row left it.
            switch (groupPosition) {
            case 0:
                drawable.setColor(Color.WHITE);
                drawable.setStroke(1, Color.argb(255, 204, 204, 204));
                holder.brandView.setTextColor(Color.BLACK);
                break;
            case 1:
                drawable.setColor(Color.argb(255, 111, 179, 254));
                holder.brandView.setTextColor(Color.WHITE);
                break;
            case 2:
                drawable.setColor(Color.argb(255, 150, 47, 52));
                holder.brandView.setTextColor(Color.WHITE);
                break;
            case 3:
                drawable.setColor(Color.argb(255, 13, 14, 15));
                holder.brandView.setTextColor(Color.WHITE);
                break;
            case 4:
                drawable.setColor(Color.argb(255, 201, 180, 18));
                holder.brandView.setTextColor(Color.WHITE);
                break;
            case 5:
                drawable.setColor(Color.argb(255, 114, 72, 249));
                holder.brandView.setTextColor(Color.WHITE);
                break;
            case 6:
                drawable.setColor(Color.argb(255, 251, 76, 132));
                holder.brandView.setTextColor(Color.WHITE);
                break;
            }

            // A new drawable is made on each bind, so recycled rows never share a background. The
            // oval shape is set on that same object after it is attached, and the view draws it as
            // an oval.
            holder.brandView.setBackgroundDrawable(drawable);
            drawable.setShape(GradientDrawable.OVAL);
            holder.brandView.setText(shop.brandName);
        }

        // Name and floor are set in both branches, so a recycled row never keeps the previous
        // shop's text.
        holder.nameView.setText(shop.name);
        holder.floorView.setText(shop.floorName);

        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child object is the PlazaShop itself, the same one the child click listener looks
        // up.
        return owner.cats.get(groupPosition).shops.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the position within the group.
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is the category's shop list, not the category itself.
        return owner.cats.get(groupPosition).shops;
    }

    @Override
    public int getGroupCount() {
        return owner.cats.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the group position.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CatGroupHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(AppUtils.getAppContext(), R.layout.nearby_cat_group_item, null);
            holder = new CatGroupHolder(owner);
            holder.nameEnView = (TextView) convertView.findViewById(R.id.cat_group_name_en);
            holder.nameView = (TextView) convertView.findViewById(R.id.cat_group_name);
            holder.logoView = (CircleImageView) convertView.findViewById(R.id.cat_group_logo);
            holder.countView = (TextView) convertView.findViewById(R.id.cat_group_count);
            holder.floorNamesView = (TextView) convertView.findViewById(R.id.cat_group_areas);
            convertView.setTag(holder);
        } else {
            holder = (CatGroupHolder) convertView.getTag();
        }

        holder.nameEnView.setText(owner.cats.get(groupPosition).ename);
        holder.nameView.setText(owner.cats.get(groupPosition).name);
        // The label is the shop count plus a fixed suffix, so a category with 12 shops shows
        // "12个店".
        holder.countView.setText(owner.cats.get(groupPosition).shops.size() + "个店");
        holder.floorNamesView.setText(owner.cats.get(groupPosition).floorNames);
        String url = owner.cats.get(groupPosition).sLogo;
        // The placeholder goes first and a load starts only for a non-null URL. Unlike the child
        // rows, an empty-string URL still reaches the image loader.
        holder.logoView.setImageBitmap(owner.placeholder);
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, holder.logoView, ImageOptions.defaultOptions());
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Declares ids stable; the ids given here are plain positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every shop row is selectable, which lets taps reach the child click listener.
        return true;
    }
}
