/*
 * Lists malls with a subscribe badge, a name and a subscriber count. The adapter also holds state
 * shared by a background subscribe task and the UI handler that reports its result. SubscribeTask3
 * reads mallId and context, stores the response and posts a status code to handler.
 * MallSubscribeHandler then dismisses progressDialog and either updates a row or shows a message.
 * setContext must be called before rows are built, because rows are inflated with that context and
 * the handler shows dialogs with it.
 */
package com.ixmevia.android.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.MallSubscribeListResponse;
import com.ixmevia.android.bean.response.MallSubscribeListResponse.Mall;
import com.ixmevia.android.bean.response.SubscribeMallResponse;
import com.ixmevia.android.ui.widget.CircleImageView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.viewholder.CircleAvatarHolder;

import java.util.List;

public class MallSubscribeAdapter extends ListBaseAdapter<MallSubscribeListResponse.Mall> {

	SubscribeMallResponse response;
	String mallId;
	Dialog errorDialog;
	Dialog progressDialog;
	Context context;
	int count;

	/**
	 * Handler's no-argument constructor binds to the looper of the thread that builds the adapter.
	 * That thread must have one, and messages are handled there.
	 */
	Handler handler = new MallSubscribeHandler(this);
	/**
	 * One reusable task. Each run reads the current mallId, so mallId must be set before the task
	 * runs.
	 */
	Runnable subscribeTask = new SubscribeTask3(this);

	public MallSubscribeAdapter(List<Mall> items) {
		super(items);
		if (!ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(AppUtils.getAppContext()));
	}
	
	public void setContext(Context context){
		this.context=context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleAvatarHolder holder;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.subscribe_mall_row, null);
			holder = new CircleAvatarHolder();
			holder.badge = (ImageView) convertView.findViewById(R.id.shop_society);
			holder.name = (TextView) convertView.findViewById(R.id.mall_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.mall_like_num);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.mall_avatar);
			convertView.setTag(holder);
		} else {
			holder = (CircleAvatarHolder) convertView.getTag();
		}
		Mall mall = items.get(position);
		// subscribed must not be null. Exactly Y shows the liked badge; anything else shows the
		// not-liked badge.
		if (mall.subscribed.equals("Y")) {
			Drawable myDrawable = AppUtils.getDrawableById(R.drawable.badge_like_1);
			holder.badge.setImageDrawable(myDrawable);
		} else {
			Drawable myDrawable = AppUtils.getDrawableById(R.drawable.badge_like_0);
			holder.badge.setImageDrawable(myDrawable);
		}
		// Name and city are joined by a dot, so name A and city B show as A.B.
		holder.name.setText(mall.name + "." + mall.cityName);
		// Only digits are written here, because the handler later parses this text back with
		// Integer.parseInt.
		holder.subtitle.setText(mall.subscribes + "");

		ImageLoader.getInstance().displayImage(mall.bLogo, holder.avatar, ImageOptions.defaultOptions());

		// A fresh listener on every bind holds this row's position and holder, so a recycled row's
		// badge acts on its new item.
		SubscribeClickListener listener = new SubscribeClickListener(this, position, holder);
		holder.badge.setOnClickListener(listener);

		return convertView;
	}

}
