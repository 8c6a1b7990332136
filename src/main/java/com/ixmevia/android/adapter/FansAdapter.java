/*
 * List adapter that binds each follower to a row showing an avatar, nickname, subscription count
 * and a follow badge. It passes itself to a SubscribeHandler and to a SubscribeClickListener2 for
 * each row. Its package-private fields can be reached from those classes in the same package.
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
import com.ixmevia.android.bean.response.MyFansResponse;
import com.ixmevia.android.bean.response.SubscribeUserResponse;
import com.ixmevia.android.api.AttentionHelper;
import com.ixmevia.android.ui.widget.CircleImageView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.IconResolver;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.viewholder.UserAvatarHolder;

import java.util.List;

public class FansAdapter extends ListBaseAdapter<MyFansResponse.User>  {
	Context context;
    int selectedPosition;
    Dialog progressDialog;
    Dialog confirmDialog;
    int pageIndex;
    String pendingUserId;
    SubscribeUserResponse subscribeResponse;
    AttentionHelper dataService;
	public FansAdapter(List<MyFansResponse.User> items) {
		super(items);
	}
	
	/**
	 * Must be called before getView, which inflates rows with this context.
	 */
	public void setContext(Context context)
	{
		this.context=context;
	}
    
Handler handler=new SubscribeHandler(this);
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are inflated and looked up once per recycled row and cached in its tag; later
		// binds only read the holder back.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_user_item, null);
			
			UserAvatarHolder holder = new UserAvatarHolder();
			holder.badge = (ImageView) convertView.findViewById(R.id.im_badge);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
			convertView.setTag(holder);
		}

		UserAvatarHolder holder2 = (UserAvatarHolder) convertView.getTag();
		
		MyFansResponse.User user = items.get(position);
	
		// without a custom avatar, show the built-in icon
		if(TextUtils.isEmpty(user.cAvatar)){
			holder2.avatar.setImageDrawable(AppUtils.getDrawableById(IconResolver.getLevelIconRes(user.avatar)));
		}else{
		  ImageLoader.getInstance().displayImage(user.cAvatar,holder2.avatar , ImageOptions.listOptions());
		}

		// The "" + prefix turns numbers into text, and a null value shows as the text "null".
		holder2.name.setText("" + user.nick);
		holder2.subtitle.setText("" + user.subscribes);

		// Only the exact value "Y" selects button_7; any other value shows button_6. The field
		// must be non-null here.
		if (user.subscribed.equals("Y")) {
			holder2.badge.setImageDrawable(AppUtils.getDrawableById(R.drawable.button_7));
		} else {
			holder2.badge.setImageDrawable(AppUtils.getDrawableById(R.drawable.button_6));
		}
		
		// A fresh listener is made on each bind so that a recycled row's badge acts on its current
		// position and holder.
		SubscribeClickListener2 listener=new SubscribeClickListener2(this, position, holder2);
		holder2.badge.setOnClickListener(listener);
		return convertView;
	}
		

}
