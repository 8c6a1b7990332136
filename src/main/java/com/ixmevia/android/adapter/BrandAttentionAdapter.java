/*
 * Binds followed brands into recycled rows with name, follower count, a follow badge, and either a
 * network logo or a colored circle carrying the brand name. The child views are kept in an
 * AvatarItemHolder stored as the row's tag. Badge clicks go to a SubscribeClickListener3 built on
 * each bind. The package-private fields hold the context, dialogs, a target id and the last
 * SubscribeBrandResponse for the flow started from the badge. setContext supplies the context used
 * outside inflation.
 */
package com.ixmevia.android.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.api.SubscribeBrandApi;
import com.ixmevia.android.bean.response.BrandAttentionResponse;
import com.ixmevia.android.bean.response.SubscribeBrandResponse;
import com.ixmevia.android.ui.widget.CircleImageView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.viewholder.AvatarItemHolder;

import java.util.List;

public class BrandAttentionAdapter extends ListBaseAdapter<BrandAttentionResponse.Brand> {

	SubscribeBrandApi helper;

	Context context;
	SubscribeBrandResponse subscribeResponse;
	Dialog retryDialog;
	Dialog progressDialog;
	String targetBrandId;
	Handler handler = new SubscribeHandler2(this);

	int subscribeCount;

	public BrandAttentionAdapter(List<BrandAttentionResponse.Brand> items) {
		super(items);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AvatarItemHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(AppUtils.getAppContext(), R.layout.avatar_item, null);
			holder = new AvatarItemHolder();
			holder.name = (TextView) convertView.findViewById(R.id.avatar_text);
			holder.detail = (TextView) convertView.findViewById(R.id.avatar_detail_text);
			holder.subtitle = (TextView) convertView.findViewById(R.id.avatar_detail_name_button);
			holder.badge = (ImageView) convertView.findViewById(R.id.avatar_detail_button_image);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar_item_image);
			// 持有通用对象 holder 的标签
			convertView.setTag(holder);
		} else {
			// 取得需要的持有的引用
			holder = (AvatarItemHolder) convertView.getTag();
		}

		// 取得当前位置的 brand 数据
		BrandAttentionResponse.Brand brand = items.get(position);

		// 设置品牌名与关注数
		holder.name.setText("" + brand.name);
		// If subscribes is an int, the "" concatenation keeps setText from treating it as a string
		// resource id.
		holder.subtitle.setText("" + brand.subscribes);

		// 注册这个点击事务
		SubscribeClickListener3 listener = new SubscribeClickListener3(this, position, holder);

		// 判断当前是否关注了这个 brand
		if (brand.subscribed.equals("Y"))
			holder.badge.setImageDrawable(AppUtils.getDrawableById(R.drawable.person_attentioned));
		else {
			// Any value other than "Y" shows the not-followed icon; subscribed must be non-null
			// for equals.
			holder.badge.setImageDrawable(AppUtils.getDrawableById(R.drawable.person_attention));
		}
		// The listener built above is set on every bind, replacing the one from the recycled row's
		// previous position.
		holder.badge.setOnClickListener(listener);
		// With a logo, the image shows and the text circle hides; INVISIBLE instead of GONE keeps
		// both views' space, so the row layout does not shift between the two cases.
		if (!TextUtils.isEmpty(brand.logo)) {
			holder.avatar.setVisibility(View.VISIBLE);
			holder.detail.setVisibility(View.INVISIBLE);
			// 进行网络图片加载
			ImageLoader.getInstance().displayImage(brand.logo, holder.avatar, ImageOptions.defaultOptions());
		} else {
			holder.avatar.setVisibility(View.INVISIBLE);
			holder.detail.setVisibility(View.VISIBLE);
			// A new drawable on each bind means a recycled row never keeps the previous brand's
			// fill or stroke.
			GradientDrawable gradientDrawable = new GradientDrawable();

			// Putting the constant first keeps a null catName from throwing; null and every
			// unlisted category reach the final branch with a light grey fill and grey stroke.
			if ("女装".equals(brand.catName)) {
				// Only this category and the fallback get a 1 px grey outline, which gives their
				// fills a visible edge.
				gradientDrawable.setStroke(1, Color.argb(255, 204, 204, 204));
				gradientDrawable.setColor(-1);
				holder.detail.setTextColor(-16777216);
			} else if ("美妆".equals(brand.catName)) {
				gradientDrawable.setColor(Color.argb(255, 111, 179, 254));
				holder.detail.setTextColor(-1);
			} else if ("美食".equals(brand.catName)) {
				gradientDrawable.setColor(Color.argb(255, 150, 47, 52));
				holder.detail.setTextColor(-1);
			} else if ("男装".equals(brand.catName)) {
				gradientDrawable.setColor(Color.argb(255, 13, 14, 15));
				holder.detail.setTextColor(-1);
			} else if ("珠宝".equals(brand.catName)) {
				gradientDrawable.setColor(Color.argb(255, 201, 180, 18));
				holder.detail.setTextColor(-1);
			} else if ("生活".equals(brand.catName)) {
				gradientDrawable.setColor(Color.argb(255, 114, 72, 249));
				holder.detail.setTextColor(-1);
			} else if ("亲子".equals(brand.catName)) {
				gradientDrawable.setColor(Color.argb(255, 251, 76, 132));
				holder.detail.setTextColor(-1);
			} else {
				gradientDrawable.setColor(Color.argb(255, 243, 243, 243));
				gradientDrawable.setStroke(1, Color.argb(255, 204, 204, 204));
				holder.detail.setTextColor(-16777216);
			}

			// setShape below acts on the same object the view now holds as its background.
			holder.detail.setBackgroundDrawable(gradientDrawable);
			gradientDrawable.setShape(GradientDrawable.OVAL);
			// In the case without a logo, the brand name itself fills the circle; with a logo the
			// detail text is left unchanged but hidden.
			holder.detail.setText(brand.name);
		}

		return convertView;
	}
}
