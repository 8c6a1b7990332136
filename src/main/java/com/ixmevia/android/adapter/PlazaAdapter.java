/*
 * Binds plazas into recycled rows with a logo, name, formatted distance and follower count, and
 * starts a subscribe toggle when the count is tapped. PlazaSubscribeClickListener records the
 * tapped plaza and index here and runs SubscribeMallRunnable. PlazaSubscribeHandler, created with
 * the adapter, later updates the item at selectedIndex and the row carried in the message. The
 * constructor initialises the global ImageLoader with default settings if it is not already set
 * up.
 */
package com.ixmevia.android.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.PlazaListResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DistanceFormatter;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.viewholder.ImageTextPairHolder;

import java.util.List;

public class PlazaAdapter extends ListBaseAdapter<PlazaListResponse.Plaza>
{
	private final int subscribeStateOn = 1;
	private final int subscribeStateOff = 0;
	PlazaListResponse.Plaza currentPlaza;
	Dialog progressDialog;
	/**
	 * Stays -1 until the first tap on a count sets it.
	 */
	int selectedIndex = -1;
	/**
	 * Built with the adapter, so its messages run on the constructing thread's looper, which must
	 * be the main thread for the row and list updates.
	 */
	Handler handler = new PlazaSubscribeHandler(this);
	Context context;

	public PlazaAdapter(List<PlazaListResponse.Plaza> items, Context context)
	{
		super(items);
		this.context = context;
		// 图片加载器未初始化时使用默认配置初始化
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppUtils.getAppContext()));
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ImageTextPairHolder holder = null;
		// currentPlaza is overwritten on every bind as well as on every tap; the handler reloads
		// it from selectedIndex before using it.
		currentPlaza = items.get(position);
		String phembnailPath = currentPlaza.bLogo;
		String plazeName = currentPlaza.name;
		String distance = DistanceFormatter.formatDistance(currentPlaza.distance);
		int subscribes = currentPlaza.subscribes;
		if (convertView == null)
		{
			convertView = View.inflate(AppUtils.getAppContext(), R.layout.list_item_mall, null);
			holder = new ImageTextPairHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.list_item_mall_image);
			holder.title = (TextView) convertView.findViewById(R.id.list_item_mall_text);
			holder.subtitle = (TextView) convertView.findViewById(R.id.list_item_mall_subtext);
			holder.footer = (TextView) convertView.findViewById(R.id.list_item_mall_post_nums);
			holder.badge = (ImageView) convertView.findViewById(R.id.list_item_mall_post_icon);
			// 持有通用对象 holder 的标签
			convertView.setTag(holder);
		}
		else
		{
			// 取得需要的持有的引用
			holder = (ImageTextPairHolder) convertView.getTag();
		}
		// 加载商场 logo
		ImageLoader.getInstance().displayImage(phembnailPath, holder.image, ImageOptions.defaultOptions());
		// The "" prefix passes an int count to setText as text rather than as a resource id.
		holder.footer.setText("" + subscribes);
		holder.title.setText(plazeName);
		holder.subtitle.setText(distance);
		PlazaSubscribeClickListener listener = new PlazaSubscribeClickListener(this, position, holder);
		// The listener goes on the count text, which matches the id its onClick switches on; a new
		// one per bind replaces the recycled row's old position.
		holder.footer.setOnClickListener(listener);
		return convertView;
	}
}
