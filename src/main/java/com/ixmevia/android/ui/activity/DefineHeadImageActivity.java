/*
 * Shows a picked photo in a clip view so it can be saved as the user's head image.
 * createContentView reads the "myselfpath" extra and decodes that file. It rotates the bitmap by
 * the angle BitmapUtils.readPictureDegree returns for the path and passes the result to
 * ClipImageView. UploadHeadClickListener gets this activity, and saveHeadImage submits the shared
 * HeadImageUploadTask runnable to the TaskExecutor singleton.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixmevia.android.R;
import com.ixmevia.android.api.ImageUploader;
import com.ixmevia.android.bean.response.CustomProfileResponse;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.widget.ClipImageView;
import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.DialogUtils;

/**
 * 用户中心修改头像
 *
 */
public class DefineHeadImageActivity extends BaseActivity {
	
    ClipImageView clipImage;
	/**
	 * 返回按钮.
	 */
	private ImageView backButton = null;
	/**
	 * 保存按钮
	 */
	private Button saveButton = null;
	
	String extraPath;
	
    private String headPath;
    private Bitmap headBitmap;
    
    Dialog loadingDialog;
    Dialog tipDialog;
    
    ImageUploader profileApi;
    
    CustomProfileResponse profile;
    
    Handler handler = new DefineHeadImageHandler(this);
    
    /**
     * Created once with the activity and resubmitted on every saveHeadImage call.
     */
    Runnable saveRunnable = new HeadImageUploadTask(this);
    
    public void saveHeadImage() {
    	TaskExecutor.getInstance().execute(saveRunnable);
    }
    
    @Override
    protected View createContentView() {
    	
		View view = View.inflate(this, R.layout.define_head_image, null);
		setContentView(view);
		
		clipImage = (ClipImageView) findViewById(R.id.clip_image_view);
		backButton = (ImageView) findViewById(R.id.close_button);
		saveButton = (Button) findViewById(R.id.save_head_button);
		loadingDialog = DialogUtils.createLoadingDialog(this, true);
		backButton.setOnClickListener(new CloseClickListener(this));
		Intent baseIntent = getIntent();
		if (baseIntent != null) {
			headPath = baseIntent.getExtras().getString("myselfpath");
			headBitmap = BitmapUtils.loadBitmap(headPath);
			// headBitmap stays as decoded; only rotateBitmap's result reaches the view.
			clipImage.setImageBitmap(BitmapUtils.rotateBitmap(headBitmap, BitmapUtils.readPictureDegree(headPath)));
		}
		saveButton.setOnClickListener(new UploadHeadClickListener(this));
		
		return view;
	}
}
