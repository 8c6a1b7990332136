/*
 * Binds each brand in the adapter's list to a reused row view. The row is inflated once and its
 * child views are cached in a BrandViewHolder kept as the view tag. Each bind fills the name,
 * secondary name, formatted distance and shop count. A non-empty logo URL is loaded asynchronously
 * into the circular image. Otherwise the image is hidden and a text placeholder is drawn in an
 * oval whose fill, stroke and text color depend on the brand's category name, with a fallback
 * style for unmatched or null categories.
 */
package com.ixmevia.android.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.GetBrandListResponse;
import com.ixmevia.android.ui.widget.CircleImageView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DistanceFormatter;
import com.ixmevia.android.utils.ImageOptions;

import java.io.Serializable;
import java.util.List;

public class BrandAdapter extends ListBaseAdapter<GetBrandListResponse.Brand> implements Serializable {

    public BrandAdapter(List<GetBrandListResponse.Brand> items) {
        super(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once; recycled rows reuse the holder from the tag and skip the
        // findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(AppUtils.getAppContext(), R.layout.uinew_brand_item, null);
            holder = new BrandViewHolder(this);
            holder.logo = (CircleImageView) convertView.findViewById(R.id.brand_logo);
            holder.englishName = (TextView) convertView.findViewById(R.id.brand_english_name);
            holder.name = (TextView) convertView.findViewById(R.id.brand_name);
            holder.distance = (TextView) convertView.findViewById(R.id.brand_distance);
            holder.shopCount = (TextView) convertView.findViewById(R.id.brand_shop_count);
            holder.placeholder = (TextView) convertView.findViewById(R.id.brand_placeholder);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }

        GetBrandListResponse.Brand brand = items.get(position);


        holder.name.setText(brand.name);
        holder.englishName.setText(brand.ename);
        holder.distance.setText(DistanceFormatter.formatDistance(brand.minDistance));
        // The count is joined to a fixed suffix, so a shopCnt of 3 shows as 3 directly followed by
        // that suffix.
        holder.shopCount.setText(brand.shopCnt + "\u4e2a\u5e97");

        String logo = brand.logo;
        // Both branches set the visibility of the logo and the placeholder, because a recycled row
        // may still show the state left by a brand from the other branch; INVISIBLE keeps the
        // hidden view's space so the row does not shift.
        if (!TextUtils.isEmpty(logo)) {
            holder.logo.setVisibility(View.VISIBLE);
            holder.placeholder.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().displayImage(logo, holder.logo, ImageOptions.defaultOptions());
        } else {
            holder.logo.setVisibility(View.INVISIBLE);
            holder.placeholder.setVisibility(View.VISIBLE);
            // without a logo, a round placeholder colored by brand category shows the brand name
            GradientDrawable gd1 = new GradientDrawable();
            // Each category is compared by calling equals on the constant, so a null catName falls
            // through to the final else instead of throwing.
            if("\u5973\u88c5".equals(brand.catName)){
                // Only this case and the fallback draw a 1 pixel stroke and use black text; the
                // other cases use a plain fill with white text.
                gd1.setStroke(1, Color.argb(255,204,204,204));
                gd1.setColor(Color.WHITE);
                holder.placeholder.setTextColor(Color.BLACK);
            }else if ("\u7f8e\u5986".equals(brand.catName)){
                gd1.setColor(Color.argb(255,111,179,254));
                holder.placeholder.setTextColor(Color.WHITE);
            } else if ("\u7f8e\u98df".equals(brand.catName)) {
                gd1.setColor(Color.argb(255,150,47,52));
                holder.placeholder.setTextColor(Color.WHITE);
            } else if ("\u7537\u88c5".equals(brand.catName)){
                gd1.setColor(Color.argb(255,13,14,15));
                holder.placeholder.setTextColor(Color.WHITE);
            } else if ("\u73e0\u5b9d".equals(brand.catName)) {
                gd1.setColor(Color.argb(255,201,180,18));
                holder.placeholder.setTextColor(Color.WHITE);
            } else if ("\u751f\u6d3b".equals(brand.catName)){
                gd1.setColor(Color.argb(255,114,72,249));
                holder.placeholder.setTextColor(Color.WHITE);
            }else if ("\u4eb2\u5b50".equals(brand.catName)){
                gd1.setColor(Color.argb(255,251,76,132));
                holder.placeholder.setTextColor(Color.WHITE);
            } else {
                gd1.setColor(Color.argb(255, 243, 243, 243));
                gd1.setStroke(1, Color.argb(255, 204, 204, 204));
                holder.placeholder.setTextColor(Color.BLACK);
            }
            // The view keeps a reference to this drawable, so the shape set on the next line still
            // applies to what the view draws.
            holder.placeholder.setBackgroundDrawable(gd1);
            gd1.setShape(GradientDrawable.OVAL);
            holder.placeholder.setText(brand.name);
        }

        return convertView;
    }


}
