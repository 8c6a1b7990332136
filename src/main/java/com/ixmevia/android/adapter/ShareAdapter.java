/*
 * Renders one share-platform cell per ShareInfo, with the icon as the image background and a
 * label. Each image gets a ShareClickListener carrying the platform name. The listener reads
 * context, shareTitle and shareContent from this adapter, so setShareInfo must run before any tap.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.ShareInfo;
import com.ixmevia.android.ui.widget.MyShareImageView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.viewholder.ShareImageHolder;

import java.util.List;

public class ShareAdapter extends ListBaseAdapter<ShareInfo> {
	
	boolean enabled = true;
	ShareImageHolder holder;
	Context context;
	String shareTitle;
	String shareContent;

	public ShareAdapter(List<ShareInfo> list) {
		super(list);
		
	}

	public void setShareInfo(Context context, String shareTitle, String shareContent)
	{
		this.context = context;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
	}
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent){

		// A new cell is inflated and its views are cached in a ShareImageHolder via setTag; a
		// recycled cell reuses its holder from getTag.
		if (convertView == null) {
			convertView = View.inflate(AppUtils.getAppContext(),
					R.layout.share_panel_item, null);
			holder = new ShareImageHolder();
			holder.shareImage = (MyShareImageView) convertView
					.findViewById(R.id.share_image);
			holder.title = (TextView) convertView.findViewById(R.id.share_text);
			convertView.setTag(holder);
		}

		else {
			holder = (ShareImageHolder) convertView.getTag();
		}

		ShareInfo shareInfo = items.get(position);

		Resources resource = (Resources) AppUtils.getAppContext().getResources();  
		// setBackground needs API 16, and the NewApi suppression on getView silences lint for it.
		holder.shareImage.setBackground((Drawable)resource.getDrawable(shareInfo.getShare_photo()));
		// Four known platform names get fixed Chinese labels. Any other name, such as QQ.NAME
		// here, shows its raw name. getShare_name must be non-null, or equals throws.
		if (shareInfo.getShare_name().equals(Wechat.NAME)) {
			holder.title.setText("朋友圈");
		} else if (shareInfo.getShare_name().equals(WechatMoments.NAME)) {
			holder.title.setText("微信好友");
		} else if (shareInfo.getShare_name().equals(SinaWeibo.NAME)) {
			holder.title.setText("新浪微博");
		} else if (shareInfo.getShare_name().equals(QZone.NAME)) {
			holder.title.setText("QQ空间");
		}  else {

			holder.title.setText("" + shareInfo.getShare_name());
		}


		// A new listener is made on each bind, and it replaces the one left on a recycled cell.
		holder.shareImage.setOnClickListener(new ShareClickListener(this,shareInfo.getShare_name()));

		return convertView;
	}
	
}
