/*
 * Offers four share entries and a back button, each wired to its own TellFriendsClickListener
 * built with this activity. shareToFriends fills a ShareBuilder for the given platform name with a
 * text built from the user's nick, a fixed link, a description and an image, and then shows it.
 * ShareSDK is initialised in onCreate before any listener is attached.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;

import com.ixmevia.android.R;
import com.ixmevia.android.share.ShareBuilder;
import com.ixmevia.android.utils.FileUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;

import java.io.IOException;

public class TellFriends extends BaseActivity
{
	private LinearLayout shareLayout1;
	private LinearLayout shareLayout2;
	private LinearLayout shareLayout3;
	private LinearLayout shareLayout4;
	
	Bitmap shareBitmap;
	
	@Override
	protected View createContentView()
	{
		View contentView = View.inflate(this, R.layout.activity_tell_friends, null);
		setContentView(contentView);
		
		return contentView;
	}

	
	public void shareToFriends(String imageUri)
	{
		ShareBuilder shareBuilder = new ShareBuilder();
		// imageUri is the platform's name (QQ.NAME, SinaWeibo.NAME, Wechat.NAME).
		shareBuilder.setPlatform(imageUri);
		shareBuilder.setAddress("12345678901");
		
		// The nick comes from the "nick" preference and is placed in front of the fixed text.
		shareBuilder.setText(PrefsUtil.getString2(this, "nick") + "在搜哒红了！Shopping神器，更多惊喜等着你！");
		//正文地址
		shareBuilder.setUrl("http://www.shop-share.example/appstore.html?from=official");
		//设置描述
		shareBuilder.setDescription("到过18个商场门店，被赞了15次。");
		//有头像地址时使用网络头像，否则使用本地默认头像
		if (!TextUtils.isEmpty(UserSession.getAvatarUrl()))
		{
			shareBuilder.setImageUrl(UserSession.getAvatarUrl());
		}
		else
		{
			// With no avatar URL, the avatar index string selects one of six bundled drawables (0
			// to 5), which is saved to a file and shared by path; for example "2" selects
			// pic_avatar_v_sel, and any other number leaves no image set.
			LogUtil.error("getUser_avatar" + UserSession.getAvatarIndex());
			try
			{
				switch (Integer.parseInt(UserSession.getAvatarIndex()))
				{
					case 0:
						shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_avatar_c_sel);
						// Every case passes the same name to FileUtils.saveBitmap and keeps the
						// decoded bitmap in shareBitmap.
						shareBuilder.setImagePath(FileUtils.saveBitmap("myImage", shareBitmap));
						break;
					case 1:
						shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_avatar_o_sel);
						shareBuilder.setImagePath(FileUtils.saveBitmap("myImage", shareBitmap));
						break;
					case 2:
						shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_avatar_v_sel);
						shareBuilder.setImagePath(FileUtils.saveBitmap("myImage", shareBitmap));
						break;
					case 3:
						shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_avatar_big_soda_sel);
						shareBuilder.setImagePath(FileUtils.saveBitmap("myImage", shareBitmap));
						break;
					case 4:
						shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_avatar_red_soda_sel);
						shareBuilder.setImagePath(FileUtils.saveBitmap("myImage", shareBitmap));
						break;
					case 5:
						shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_avatar_soda_sel);
						shareBuilder.setImagePath(FileUtils.saveBitmap("myImage", shareBitmap));
						break;
					default:
						break;
				}
			}
			catch (IOException e)
			{
				// If saving fails, the builder has no image path, but sharing still goes ahead
				// below.
				e.printStackTrace();
			}
		}
		
		


		// setUrl is called a second time here with the same value that was set above.
		shareBuilder.setUrl("http://www.shop-share.example/appstore.html?from=official");
		shareBuilder.setComment("comment");
		shareBuilder.setSite("site");
		
		shareBuilder.setSiteUrl("http://www.shop-share.example/appstore.html?from=official");
		//是否直接分享
		shareBuilder.setSilent(false);
		
		// Opens the share flow for the chosen platform, using this activity as context.
		shareBuilder.show(this);
		
		
		
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		createContentView();
		// ShareSDK is initialised after the layout and before the click listeners, so any share
		// started by a click finds it ready.
		ShareSDK.initSDK(this);
		//返回按钮
		ImageView backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new TellFriendsClickListener(this));
		
		shareLayout1 = (LinearLayout) findViewById(R.id.share_layout1);
		shareLayout1.setOnClickListener(new TellFriendsClickListener(this));
		
		shareLayout2 = (LinearLayout) findViewById(R.id.share_layout2);
		shareLayout2.setOnClickListener(new TellFriendsClickListener(this));
		
		shareLayout3 = (LinearLayout) findViewById(R.id.share_layout3);
		shareLayout3.setOnClickListener(new TellFriendsClickListener(this));
		
		shareLayout4 = (LinearLayout) findViewById(R.id.share_layout4);
		shareLayout4.setOnClickListener(new TellFriendsClickListener(this));
	}
	
	
}
