/*
 * Lets the user change the profile picture. The screen shows the current avatar, either a built-in
 * drawable picked by a stored index or a remote image, and offers camera, album, save and a
 * six-icon popup. A camera photo (request 1) or a gallery pick (request 2) is resolved to a file
 * path and passed as "myselfpath" to DefineHeadImageActivity; this screen then sets result code 2
 * and finishes. Uploading submits uploadTask to the shared TaskExecutor, with uiHandler,
 * timeoutDialog and updateResponse as fields for that flow.
 */
package com.ixmevia.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.UpdateProfileResponse;
import com.ixmevia.android.api.ImageUploader;
import com.ixmevia.android.net.ProfileRequest;
import com.ixmevia.android.ui.widget.CircleImageView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.FileUtils;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.utils.UserSession;
import com.ixmevia.android.task.TaskExecutor;

import java.io.File;

@SuppressLint("NewApi")
public class ChangeMyselfImageActivity extends BaseActivity{


	private RelativeLayout rootLayout;
	/**
	 * 拍照或从相册选择的图片路径
	 * */
	private String imagePath;
	
	private CircleImageView avatarImage;
	
	/**
	 * 弹出菜单
	 * */
	PopupWindow popupWindow;
	
	private View popupView;
	
	private Button closeButton;
	
	/**
	 * 拍照、从相册选择的按钮
	 * */
	private Button cameraButton, albumButton;
	
	/**
	 * 保存按钮
	 * */
	private Button saveButton;
	
	/**
	 * mask 弹出的菜单背景
	 * */
	private View maskView;
	
	ImageUploader imageUploader;

	Handler uiHandler = new UploadUiHandler(this);
	
	// basic loading section
	Dialog loadingDialog;
	
	String fileName, uploadName;
	
	/**
	 * Loaded from the application context when the activity object is constructed, before
	 * onCreate. The one Animation instance is given to both the mask and the avatar.
	 */
	final Animation scaleAnimation = AnimationUtils.loadAnimation(AppUtils.getAppContext(),
			R.anim.popupwindow_in);

	View.OnClickListener choiceClickListener = new ChoiceClickListener(this);

	private View.OnClickListener menuClickListener = new MenuClickListener(this);
	
	private void setupViews() {
		// A null or empty avatar URL means a built-in avatar, and the stored index 0 to 5 maps to
		// ui_1 to ui_6; for example, index 2 shows ui_3. Any other number leaves the view
		// unchanged, and a non-numeric index makes parseInt throw NumberFormatException.
		if (TextUtils.isEmpty(UserSession.getAvatarUrl())) {
			switch (Integer.parseInt(UserSession.getAvatarIndex())) {
			case 0:
				avatarImage.setImageDrawable(getResources().getDrawable(
						R.drawable.ui_1));
				break;
			case 1:
				avatarImage.setImageDrawable(getResources().getDrawable(
						R.drawable.ui_2));
				break;
			case 2:
				avatarImage.setImageDrawable(getResources().getDrawable(
						R.drawable.ui_3));
				break;
			case 3:
				avatarImage.setImageDrawable(getResources().getDrawable(
						R.drawable.ui_4));
				break;
			case 4:
				avatarImage.setImageDrawable(getResources().getDrawable(
						R.drawable.ui_5));
				break;
			case 5:
				avatarImage.setImageDrawable(getResources().getDrawable(
						R.drawable.ui_6));
				break;
			}
		} else {
			ImageLoader.getInstance().displayImage(UserSession.getAvatarUrl(), avatarImage,
					ImageOptions.listOptions());
		}

		closeButton.setOnClickListener(new CloseButtonListener(this));
		
		saveButton.setOnClickListener(new SaveButtonListener(this));

		// The cancel button and the icons iv1 to iv6 are in popupView, not in the activity layout,
		// so they are found through it. All seven share one listener.
		popupView.findViewById(R.id.cancel).setOnClickListener(
				choiceClickListener);
		// 拍照、从相册选择
		cameraButton.setOnClickListener(menuClickListener);

		albumButton.setOnClickListener(menuClickListener);

		// popviews
		popupView.findViewById(R.id.iv1).setOnClickListener(
				choiceClickListener);
		popupView.findViewById(R.id.iv2).setOnClickListener(
				choiceClickListener);
		popupView.findViewById(R.id.iv3).setOnClickListener(
				choiceClickListener);
		popupView.findViewById(R.id.iv4).setOnClickListener(
				choiceClickListener);
		popupView.findViewById(R.id.iv5).setOnClickListener(
				choiceClickListener);
		popupView.findViewById(R.id.iv6).setOnClickListener(
				choiceClickListener);
		
		maskView.setAnimation(scaleAnimation);
		
		
		avatarImage.setAnimation(scaleAnimation);
		
		// Alpha runs from 0 to 255, so 100 leaves the root background about 39 percent opaque.
		rootLayout.getBackground().setAlpha(100);
	}

	/**
	 * 内容视图
	 */
	@Override
	protected View createContentView() {
		View view = View.inflate(this, R.layout.activity_mychange_image, null);
		this.setContentView(view);
		maskView = findViewById(R.id.bg_pop_creat_user);
		rootLayout = (RelativeLayout)findViewById(R.id.rl_creat_user_input);
		closeButton = (Button)findViewById(R.id.btn_close_change_img);
		
		cameraButton = (Button)findViewById(R.id.camera);
		albumButton = (Button)findViewById(R.id.album);
		saveButton = (Button)findViewById(R.id.save);
		avatarImage = (CircleImageView)findViewById(R.id.img_myself_hequ);
		popupView = getLayoutInflater().inflate(R.layout.activity_ui_select_menu,null);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// setupViews is called last, because it needs every view found above, including popupView.
		setupViews();
		
		return view;
	}
	
	ProfileRequest profileRequest = new ProfileRequest();
	
	// Timeout dialog of UploadUiHandler.
	Dialog timeoutDialog;
	
	UpdateProfileResponse updateResponse;
	
	/**
	 * Every call submits the same uploadTask instance to the shared TaskExecutor.
	 */
	public void startUpload() {
		TaskExecutor.getInstance().execute(uploadTask);
	}
	
	Runnable uploadTask = new UploadTask(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//点击拍照
		if (requestCode == 1) {
			// The camera path is rebuilt from fileName, which must be set before the camera is
			// launched: the bitmap directory plus "/" plus fileName plus ".jpg". For example,
			// fileName abc gives the bitmap directory followed by /abc.jpg. Neither branch checks
			// resultCode, so this branch acts only if that file exists.
			imagePath = FileUtils.getDirectory("bitmap")+"/"+fileName+".jpg";
			//拿到刚拍摄的图片
			File out= new File(imagePath);
			imageUploader= new ImageUploader();
			if (out.exists()) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("myselfpath",imagePath);
				resultIntent.setClass(this,DefineHeadImageActivity.class);
				this.startActivity(resultIntent);
				// The caller receives result code 2 with an empty intent before this screen
				// finishes.
				setResult(2,new Intent());
				this.finish();
			}
		}
		
		//从相册选择
		if(requestCode == 2 && data != null) {
			Uri uri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };  
			
			@SuppressWarnings("deprecation")
			Cursor actualImageCursor = managedQuery(uri,proj,null,null,null);  
			
			// Reads the DATA column, the file path, from the first row of the query on the picked
			// URI. An empty path leaves this screen open.
			int actual_image_column_index = actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
			actualImageCursor.moveToFirst();  
			imagePath = actualImageCursor.getString(actual_image_column_index); 
			imageUploader= new ImageUploader();
			if(TextUtils.isEmpty(imagePath)){
			}else{
				Intent resultIntent = new Intent();
				resultIntent.putExtra("myselfpath",imagePath);
				resultIntent.setClass(this,DefineHeadImageActivity.class);
				this.startActivity(resultIntent);
				setResult(2,new Intent());
				this.finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
