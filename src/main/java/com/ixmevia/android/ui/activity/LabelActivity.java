/*
 * Shows a photo passed in the launch Intent, with a text box and a grid of five share targets for
 * posting. createContentView initialises ShareSDK, decodes and rotates the image, and builds the
 * share list in a fixed order. Sending runs shareTask on the shared TaskExecutor, and
 * closeWithAnimation re-enables the share button before closing the screen with custom
 * transitions.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.ShareAdapter2;
import com.ixmevia.android.net.SendPostHelper;
import com.ixmevia.android.bean.ShareInfo;
import com.ixmevia.android.bean.response.SendPostResponse;
import com.ixmevia.android.screenshot.GestureImageView;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelActivity extends BaseActivity {

	LinearLayout contentLayout;
	LinearLayout shareLayout;
	GestureImageView previewImage = null;
	private Bitmap bitmap;
	private String imagePath;
	private ImageView backIcon = null;
	private Button sendButton = null;
	EditText contentEdit = null;
	Button shareButton = null;
	ShareAdapter2 shareAdapter;
	private GridView shareGrid;
	/**
	 * Public, so code outside this class can read or replace the image list.
	 */
	public List<String> imageList = null;
	SendPostHelper sendPostHelper = null;
	SendPostResponse sendPostResponse;
	Dialog loadingDialog;
	private ImageView sendIcon;
	String shareMessage;
	Dialog progressDialog;
	String shareContent;
	Handler uiHandler = new LabelHandler(this);

	@Override
	protected View createContentView() {
		View view = View.inflate(this, R.layout.activity_label, null);
		setContentView(view);
		// ShareSDK is initialised before the platform NAME constants are used for the share list
		// below.
		ShareSDK.initSDK(this);
		this.contentLayout = (LinearLayout) findViewById(R.id.root);
		this.shareLayout = (LinearLayout) findViewById(R.id.sharePanel);
		this.previewImage = (GestureImageView) findViewById(R.id.previewImg);
		this.backIcon = (ImageView) findViewById(R.id.backWrapper);
		this.sendButton = (Button) findViewById(R.id.sendBtn);
		this.sendIcon = (ImageView) findViewById(R.id.reportIcon);
		this.shareGrid = (GridView) findViewById(R.id.gvSharePlatforms);
		this.shareButton = (Button) findViewById(R.id.shareButton);
		this.contentEdit = (EditText) findViewById(R.id.shareEdit);
		// Created without being shown, so the listeners and tasks can show it later.
		this.loadingDialog = DialogUtils.createLoadingDialog(this, false);
		this.backIcon.setOnClickListener(new LabelBackClickListener(this));
		Intent mIntent = getIntent();
		if (mIntent != null) {
			// A present Intent must carry a "path" string and a "bitmap" byte array; a missing
			// array makes b.length throw a NullPointerException.
			imagePath = mIntent.getExtras().getString("path");
			byte[] b = mIntent.getByteArrayExtra("bitmap");
			bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			// The decoded bitmap is rotated by the degree value BitmapUtils.readPictureDegree
			// returns for imagePath before it is displayed.
			this.previewImage.setImageBitmap(BitmapUtils.rotateBitmap(
					bitmap, BitmapUtils.readPictureDegree(imagePath)));
		}

		this.sendButton.setOnClickListener(new LabelPhotoClickListener(this));
		sendPostHelper = new SendPostHelper();
		this.shareButton.setOnClickListener(new LabelShareClickListener(this));

		// Each ShareInfo pairs a normal and a selected drawable with a platform NAME. The order
		// here, Wechat, QZone, SinaWeibo, WechatMoments, QQ, is the grid order.
		ShareInfo wechat = new ShareInfo();
		List<ShareInfo> items = new ArrayList<ShareInfo>();
		wechat.setShare_photo(R.drawable.share_wechat);
		wechat.setShare_photo_selected(R.drawable.share_selected_wechat);
		wechat.setShare_name(Wechat.NAME);
		items.add(wechat);

		ShareInfo qzone = new ShareInfo();
		qzone.setShare_photo(R.drawable.share_qqzone);
		qzone.setShare_photo_selected(R.drawable.share_selected_qzone);
		qzone.setShare_name(QZone.NAME);
		items.add(qzone);

		ShareInfo weibo = new ShareInfo();
		weibo.setShare_photo(R.drawable.share_weibo);
		weibo.setShare_photo_selected(R.drawable.share_selected_weibo);
		weibo.setShare_name(SinaWeibo.NAME);
		items.add(weibo);

		ShareInfo pengyouquan = new ShareInfo();
		pengyouquan.setShare_photo(R.drawable.share_pyq);
		pengyouquan.setShare_photo_selected(R.drawable.share_selected_friends);
		pengyouquan.setShare_name(WechatMoments.NAME);
		items.add(pengyouquan);

		ShareInfo qq = new ShareInfo();
		qq.setShare_photo(R.drawable.share_qq);
		qq.setShare_photo_selected(R.drawable.share_selected_qq);
		qq.setShare_name(QQ.NAME);
		items.add(qq);

		// The adapter holds the five entries, so adding a platform means appending another
		// ShareInfo before this line.
		shareAdapter = new ShareAdapter2(items);
		this.shareGrid.setAdapter(this.shareAdapter);

		this.sendIcon.setOnClickListener(new LabelSwitchPanelListener(this));
		return view;
	}

	/**
	 * Built once with this activity and reused by every registerShareTask call.
	 */
	Runnable shareTask = new PostFeedbackTask(this);

	public void registerShareTask() {
		TaskExecutor.getInstance().execute(shareTask);
	}

	protected void closeWithAnimation() {
		// Makes the share button clickable again before the activity closes.
		this.shareButton.setClickable(true);
		overridePendingTransition(R.anim.activity_enter_without_slide,
				R.anim.activity_out_without_slide);
		finish();
	}
}
