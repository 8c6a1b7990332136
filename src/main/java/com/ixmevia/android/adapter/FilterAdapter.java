/*
 * Adapter for filter preview rows, each showing an item's bitmap and at most one tag from its
 * ImageTagVO. Taps go through FilterClickListener, which posts to the handler passed in, using the
 * path at the same index. Both branches below bind a non-null item the same way; they differ only
 * for the possible empty slot.
 */
package com.ixmevia.android.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.ImageandTagStateInfo;
import com.ixmevia.android.ui.widget.FilterView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.viewholder.FilterViewHolder;

import java.util.List;

public class FilterAdapter extends ListBaseAdapter<ImageandTagStateInfo> {
	/**
	 * viewHolder and currentItem are reassigned on every getView, so they only describe the row
	 * bound most recently.
	 */
	private FilterViewHolder viewHolder;
	private ImageandTagStateInfo currentItem;
	List<String> paths;
	Handler handler;
	private ImageLoader imageLoader;
	/**
	 * paths must be index-aligned with items, because the click listener reads paths at the row's
	 * position.
	 */
	public FilterAdapter(List<ImageandTagStateInfo> items,Handler handler,List<String> paths) {
		super(items);
		// getInstance is static, so the shared loader is initialized once with default settings on
		// first use.
		if(!imageLoader.getInstance().isInited()){
			imageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppUtils.getAppContext()));
		}
		this.handler=handler;
		this.paths=paths;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		currentItem = items.get(position);
		if (convertView == null) {
			convertView = View.inflate(AppUtils.getAppContext(),
					R.layout.item_list_filter, null);
			viewHolder = new FilterViewHolder();
			viewHolder.filterView=(FilterView) convertView.findViewById(R.id.layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FilterViewHolder) convertView.getTag();
		}
		// a null last item stands for an empty slot; with five or more items every row is an image
		if(items.size()<5 && position == items.size() - 1){
			if(items.get(position) == null){
				viewHolder.filterView.getImg_filter().setImageBitmap(null);
				viewHolder.filterView.getImg_filter().setBackground(AppUtils.getDrawableById(R.drawable.bg_nofilter));
				viewHolder.filterView.getLayout_tag_image().clearTags();
			}else{
				viewHolder.filterView.getImg_filter().setImageBitmap(currentItem.getBitmap());
				viewHolder.filterView.getLayout_tag_image().clearTags();
				if(currentItem.getImageTagVO()!=null){
					// The tag's x and y are scaled against the cached screen width and height,
					// multiplied by 100 and truncated to int. All tags are cleared first so a
					// recycled row does not keep the previous item's tag.
					viewHolder.filterView.getLayout_tag_image().addTag(currentItem.getImageTagVO().getText(),(int)(currentItem.getImageTagVO().getX()/DeviceUtil.getCachedWidth()*100.0),(int)(currentItem.getImageTagVO().getY()/DeviceUtil.getCachedHeight()*100.0), 1, 0, false, false);
				}
				}
		}else{
			viewHolder.filterView.getImg_filter().setImageBitmap(currentItem.getBitmap());
			viewHolder.filterView.getLayout_tag_image().clearTags();
			if(currentItem.getImageTagVO()!=null){
				viewHolder.filterView.getLayout_tag_image().addTag(currentItem.getImageTagVO().getText(),(int)(currentItem.getImageTagVO().getX()/DeviceUtil.getCachedWidth()*100.0),(int)(currentItem.getImageTagVO().getY()/DeviceUtil.getCachedHeight()*100.0), 1, 0, false, false);
				}
			 }
		// A new listener per bind carries the current position into the click message.
		viewHolder.filterView.getImg_filter().setOnClickListener(new FilterClickListener(this, position));
		return convertView;
	}

}
