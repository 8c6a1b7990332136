/*
 * Binds shops to rows that show the name, the mall name, a formatted distance and the mall's logo
 * from the image loader. Views are looked up once per inflated row and kept in a ShopViewHolder
 * tag.
 */
package com.ixmevia.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.ShopListResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DistanceFormatter;
import com.ixmevia.android.utils.ImageOptions;

import java.util.List;

/**
 * @Package: com.ixmevia.android.adapter
 */
public class ShopAdapter extends ListBaseAdapter<ShopListResponse.Shop> {

    public ShopAdapter(List<ShopListResponse.Shop> items) {
        super(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShopViewHolder holder;

        // Inflated with the application context and no parent; the holder is stored as the tag, so
        // recycled rows reuse the found views.
        if (convertView == null) {
            convertView = View.inflate(AppUtils.getAppContext(), R.layout.shop_layout, null);
            holder = new ShopViewHolder(this);

            holder.logo = (ImageView) convertView.findViewById(R.id.shop_logo);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.mallName = (TextView) convertView.findViewById(R.id.mall_name);
            holder.distance = (TextView) convertView.findViewById(R.id.distance);
            holder.extra = (TextView) convertView.findViewById(R.id.extra);

            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }

        ShopListResponse.Shop shop = items.get(position);

        holder.name.setText(shop.name);
        holder.mallName.setText(shop.mallName);
        holder.distance.setText(DistanceFormatter.formatDistance(shop.distance));

        // The logo comes from the shop's mallLogo field and is loaded with the default options.
        ImageLoader.getInstance().displayImage(shop.mallLogo, holder.logo,
                ImageOptions.defaultOptions());

        return convertView;
    }
}
