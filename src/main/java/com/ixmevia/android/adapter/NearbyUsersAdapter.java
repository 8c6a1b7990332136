/*
 * Binds nearby users into recycled thumbnail rows showing avatar, nickname and a formatted
 * creation time. The child views are kept in a ThumbnailTextHolder stored as the row's tag. The
 * adapter has no click handling or shared state, and all its data comes from the list given to the
 * constructor.
 */
package com.ixmevia.android.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.NearbyUsersResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DateUtils;
import com.ixmevia.android.utils.IconResolver;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.viewholder.ThumbnailTextHolder;

import java.util.List;

public class NearbyUsersAdapter extends ListBaseAdapter<NearbyUsersResponse.User>
{
	public NearbyUsersAdapter(List<NearbyUsersResponse.User> nearbyUserList)
	{
		super(nearbyUserList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ThumbnailTextHolder holder = null;
		if (convertView == null)
		{
			// Inflating with no parent means the root element's layout_ attributes are not
			// applied.
			convertView = View.inflate(AppUtils.getAppContext(), 
										R.layout.layout_thumbnail_text_item, null);
			holder = new ThumbnailTextHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.list_item_thumb_image);
			holder.title = (TextView) convertView.findViewById(R.id.list_item_thumb_text);
			holder.subtitle = (TextView) convertView.findViewById(R.id.list_item_thumb_subtext);

			// 持有通用对象 holder 的标签
			convertView.setTag(holder);
		}
		else
		{
			// 取得需要的持有的引用
			holder = (ThumbnailTextHolder) convertView.getTag();
		}

		// 取得当前位置的 NearbyUsersResponse.User 数据
		NearbyUsersResponse.User user = items.get(position);
		// A null or empty cAvatar falls back to a bundled icon chosen from user.avatar; otherwise
		// the URL is loaded over the network.
		if (TextUtils.isEmpty(user.cAvatar))
		{
			// 取系统本地的 Drawable icon
			holder.image.setImageDrawable(AppUtils.getDrawableById(IconResolver.getLevelIconRes(user.avatar)));
		}
		else
		{
			// 进行网络图片加载
			ImageLoader.getInstance().displayImage(user.cAvatar, holder.image, ImageOptions.listOptions());
		}

		// The "" concatenation shows a null nick as "null" instead of throwing.
		holder.title.setText("" + user.nick);

		// A missing time shows a fixed placeholder date; otherwise createTime must parse as a
		// long, or parseLong throws NumberFormatException and the bind fails.
		if (TextUtils.isEmpty(user.createTime))
			holder.subtitle.setText("01月 01日");
		else {
			holder.subtitle.setText("" + DateUtils.formatDate(Long.parseLong(user.createTime)));
		}

		return convertView;
	}
}
