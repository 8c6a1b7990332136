/*
 * Binds followed users into recycled rows showing avatar, nickname, follower count and a follow
 * badge, and holds the shared state for toggling a follow. Each bind attaches a new
 * SubscribeUserClickListener to the badge. That listener stores the clicked position, target user
 * id, request helper and progress dialog on this adapter, and SubscribeUserTask sends the request.
 * PeopleSubscribeHandler then reads the same fields on its thread to update the row and close the
 * dialog. setContext must be called before a badge is clicked, because the dialogs are built from
 * context.
 */
package com.ixmevia.android.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.api.AttentionHelper;
import com.ixmevia.android.bean.response.PeopleAttentionResponse;
import com.ixmevia.android.bean.response.SubscribeUserResponse;
import com.ixmevia.android.ui.widget.CircleImageView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.IconResolver;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.viewholder.CircleUserHolder;

import java.util.List;

public class AttentionPeopleAdapter extends ListBaseAdapter<PeopleAttentionResponse.User> {

	Context context;
	Dialog progressDialog;
	String targetUserId;
	Dialog retryDialog;
	/**
	 * Position of the latest badge click; PeopleSubscribeHandler writes the subscribed flag back
	 * to items at this index, so it holds only the most recent click.
	 */
	int position;
	SubscribeUserResponse subscribeResponse;
	AttentionHelper subscribeHelper;
	/**
	 * Built when the adapter is built, so its messages run on that thread's looper, which must be
	 * the main thread for the view changes it makes.
	 */
	Handler handler = new PeopleSubscribeHandler(this);

	int subscribeCount;

	public AttentionPeopleAdapter(List<PeopleAttentionResponse.User> items) {
		super(items);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CircleUserHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(AppUtils.getAppContext(), R.layout.avatar_item_myusers, null);
			holder = new CircleUserHolder();
			holder.badge = (ImageView) convertView.findViewById(R.id.user_attention_icon);
			holder.name = (TextView) convertView.findViewById(R.id.user_nick_text);
			holder.subtitle = (TextView) convertView.findViewById(R.id.right_grid_view_brand_nums_text);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar_image);
			// 持有通用对象 holder 的标签
			convertView.setTag(holder);
		} else {
			// 取得需要的持有的引用
			holder = (CircleUserHolder) convertView.getTag();
		}

		PeopleAttentionResponse.User user = items.get(position);
		// A null or empty cAvatar falls back to a bundled icon chosen from user.avatar; otherwise
		// the URL is loaded over the network.
		if (TextUtils.isEmpty(user.cAvatar))
			// 取系统本地的 Drawable icon
			holder.avatar.setImageDrawable(AppUtils.getDrawableById(IconResolver.getLevelIconRes(user.avatar)));
		else
			// 进行网络图片加载
			ImageLoader.getInstance().displayImage(user.cAvatar, holder.avatar, ImageOptions.listOptions());

		// 判断当前是否关注了这个 user
		if (user.subscribed.equals("Y"))
			holder.badge.setImageDrawable(AppUtils.getDrawableById(R.drawable.person_attentioned));
		else {
			// subscribed must be non-null; any value other than "Y", including "N", shows the
			// not-followed icon.
			holder.badge.setImageDrawable(AppUtils.getDrawableById(R.drawable.person_attention));
		}
		// Concatenating with "" turns a null nick into the text "null" instead of throwing.
		holder.name.setText("" + user.nick);

		// 注册这个点击事务
		SubscribeUserClickListener listener = new SubscribeUserClickListener(this, position, holder);

		// A new listener replaces the one left from the recycled view's previous row, so a click
		// acts on the current position and holder.
		holder.badge.setOnClickListener(listener);
		holder.subtitle.setText("" + user.subscribes);

		return convertView;
	}
}
