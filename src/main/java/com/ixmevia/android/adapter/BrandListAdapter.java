/*
 * Binds brand search results to list rows, creating each row's widgets once and keeping them in a
 * view holder stored in the row's tag. Each row shows the name, English name, formatted distance
 * and shop count. A brand with a logo URL shows the image view, which loads asynchronously. A
 * brand without one shows the round text badge instead. Rows are recycled, so both branches set
 * the visibility of both views; a reused row never keeps the other branch's state.
 */
package com.ixmevia.android.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.BrandListSearchResponse;
import com.ixmevia.android.bean.response.BrandListSearchResponse.Brand;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DistanceFormatter;
import com.ixmevia.android.utils.ImageOptions;

import java.util.List;

public class BrandListAdapter extends ListBaseAdapter<BrandListSearchResponse.Brand> {

	public BrandListAdapter(List<Brand> items) {
		super(items);
	}
	
	@Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		BrandViewHolder2 holder;
		// Only a new row pays for inflation and the findViewById lookups. A recycled row gets its
		// holder back from the tag.
		if (null == convertView) {
			convertView = View.inflate(AppUtils.getAppContext(), R.layout.brandlist_row, null);
			holder = new BrandViewHolder2(this);
			holder.logo = (ImageView)convertView.findViewById(R.id.brand_logo);
			holder.englishName = (TextView)convertView.findViewById(R.id.brand_english_name);
			holder.name = (TextView)convertView.findViewById(R.id.brand_list_key);
			holder.distance = (TextView)convertView.findViewById(R.id.brand_distance);
			holder.shopCount = (TextView)convertView.findViewById(R.id.shop_count);
			holder.category = (TextView)convertView.findViewById(R.id.brands_category);
			convertView.setTag(holder);
		} else {
			holder = (BrandViewHolder2)convertView.getTag();
		}
		 Brand brand = items.get(position);
		 holder.name.setText(brand.name);
		 holder.englishName.setText(brand.ename);
		 holder.distance.setText(DistanceFormatter.formatDistance(brand.minDistance));
		 // The count is joined to a fixed text suffix, so a count of 3 shows as 3 followed by that
		 // suffix.
		 holder.shopCount.setText(brand.shopCnt + "个店");
		 
		 if(!TextUtils.isEmpty(brand.logo)){
				holder.logo.setVisibility(View.VISIBLE);
				
				// INVISIBLE rather than GONE, so the hidden badge keeps its space in the row
				// layout.
				holder.category.setVisibility(View.INVISIBLE);
				ImageLoader.getInstance().displayImage(brand.logo, holder.logo, ImageOptions.defaultOptions());
		 }else {
			 // no logo: show the brand name in a round badge coloured by category
			 holder.logo.setVisibility(View.INVISIBLE);
			 holder.category.setVisibility(View.VISIBLE);
			 // A fresh drawable on every bind, so a recycled row never keeps the fill or border
			 // chosen for its previous brand.
			 GradientDrawable gradientDrawable = new GradientDrawable();
			// Seven known category names each pick a fill colour and text colour. This first one
			// also gets a 1px grey border around a white fill, with black text.
			if("女装".equals(brand.catName)){
				int color=Color.argb(255, 204, 204, 204);
				gradientDrawable.setStroke(1, color);
				color=Color.argb(255, 255, 255, 255);
				gradientDrawable.setColor(color);
				holder.category.setTextColor(Color.BLACK);
			}else if("美妆".equals(brand.catName)){
				int color=Color.argb(255, 111, 179, 254);
				gradientDrawable.setColor(color);	
				color=Color.argb(255, 255, 255, 255);
				holder.category.setTextColor(color);
			}else if("美食".equals(brand.catName)){
				int color=Color.argb(255, 150, 47, 52);
				gradientDrawable.setColor(color);	
				color=Color.argb(255, 255, 255, 255);
				holder.category.setTextColor(color);
			}else if("男装".equals(brand.catName)){
				int color=Color.argb(255, 13, 14, 15);
				gradientDrawable.setColor(color);	
				color=Color.argb(255, 255, 255, 255);
				holder.category.setTextColor(color);
			}else if("珠宝".equals(brand.catName)){
				int color=Color.argb(255, 201, 180, 18);
				gradientDrawable.setColor(color);	
				color=Color.argb(255, 255, 255, 255);
				holder.category.setTextColor(color);
			}else if("生活".equals(brand.catName)){
				int color=Color.argb(255, 114, 72, 249);
				gradientDrawable.setColor(color);	
				color=Color.argb(255, 255, 255, 255);
				holder.category.setTextColor(color);
			}else if("亲子".equals(brand.catName)){
				int color=Color.argb(255, 251, 76, 132);
				gradientDrawable.setColor(color);	
				color=Color.argb(255, 255, 255, 255);
				holder.category.setTextColor(color);
			}else {
				int color=Color.argb(255, 243, 243, 243);
				gradientDrawable.setColor(color);	
				color=Color.argb(255, 204, 204, 204);
				gradientDrawable.setStroke(1, color);
				holder.category.setTextColor(Color.BLACK);
			}

			 // The view keeps a reference to this same drawable, so the oval shape set next still
			 // applies to what it draws.
			 holder.category.setBackgroundDrawable(gradientDrawable);
			 gradientDrawable.setShape(GradientDrawable.OVAL);		 	
			 holder.category.setText(brand.name);		 
		 }
		return convertView;
	}


}
