/*
 * Adapter that shows each IbeaconInfoResponse.IbeaconData entry as a row with a header image
 * loaded through ImageLoader, a title, content text and a footer chosen from the entry's type
 * code. It recycles rows through an ImageThreeTextHolder kept in each view's tag.
 */
package com.ixmevia.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.IbeaconInfoResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.viewholder.ImageThreeTextHolder;

import java.util.List;

public class IbeaconAdapter extends
		ListBaseAdapter<IbeaconInfoResponse.IbeaconData> {
	/**
	 * holder and item are overwritten on every getView and only describe the row bound most
	 * recently.
	 */
	private ImageThreeTextHolder holder;
	private IbeaconInfoResponse.IbeaconData item;
  
	private ImageLoader imageLoader;

	public IbeaconAdapter(List<IbeaconInfoResponse.IbeaconData> items) {
		super(items);
		 // getInstance is static, so the loader is initialized once with default settings on first
		 // use.
		 if (!imageLoader.getInstance().isInited()) {
	      imageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppUtils.getAppContext()));
	     }
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		item = items.get(position);
		if (convertView == null) {
			convertView = View.inflate(AppUtils.getAppContext(),
					R.layout.item_list_image_three_text, null);

			holder = new ImageThreeTextHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_image_view);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.tv_subtitle);
			holder.footer = (TextView) convertView.findViewById(R.id.tv_footer);

			convertView.setTag(holder);
		} else {
			holder = (ImageThreeTextHolder) convertView.getTag();
		}
		// Loads asynchronously into the reused ImageView with the default display options.
		imageLoader.getInstance().displayImage(item.headImg, holder.image,
				ImageOptions.defaultOptions());

		LogUtil.error("idataiamge:" + item.headImg);

		// The "" + prefix shows a null field as the text "null".
		holder.title.setText("" + item.title);
		holder.subtitle.setText("" + item.content);

		// Matching ignores case and needs a non-null type. Only W and S set footer text; any other
		// type leaves whatever text the recycled row already had.
		if (item.type.equalsIgnoreCase("W")) {
			holder.footer.setText("来自微信摇一摇");
		} else if (item.type.equalsIgnoreCase("S")) {
			holder.footer.setText("来自门店");
		}
		return convertView;
	}

}
