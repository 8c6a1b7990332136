/*
 * Lets the user preview a chosen picture as a custom background and then save it.
 * createContentView reads the "bgpath" extra and decodes that file. It rotates the bitmap by the
 * angle BitmapUtils.readPictureDegree reports for the path and shows the result in a gesture image
 * view. The back and save listeners receive this activity, and saveBackground hands the shared
 * saveRunnable to the TaskExecutor singleton.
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
import com.ixmevia.android.screenshot.GestureImageView;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.DialogUtils;

/**
 * 自定义背景
 *
 */
public class DefineBackgroundActivity extends BaseActivity {
	
	GestureImageView backgroundImage = null;
	private ImageView backButton = null;
	private Button saveButton = null;
	
	String extraPath;
	
    private String bgPath;
    private Bitmap background;
    
    Dialog loadingDialog;
    Dialog tipDialog;
    
    ImageUploader profileApi;
    
    CustomProfileResponse profile;
    
    Handler handler = new DefineBackgroundHandler(this);
    
    /**
     * One SaveBackgroundRunnable instance is created with the activity and resubmitted on each
     * saveBackground call.
     */
    Runnable saveRunnable = new SaveBackgroundRunnable(this);
    
    public void saveBackground() {
    	TaskExecutor.getInstance().execute(saveRunnable);
    }
    
    @Override
    protected View createContentView() {
    	
		View view = View.inflate(this, R.layout.define_background, null);
		setContentView(view);
		
		backgroundImage = (GestureImageView) findViewById(R.id.background_image);
		backButton = (ImageView) findViewById(R.id.close_button);
		saveButton = (Button) findViewById(R.id.save_button);
		loadingDialog = DialogUtils.createLoadingDialog(this, true);
		backButton.setOnClickListener(new DefineBackgroundCloseListener(this));
		Intent baseIntent = getIntent();
		if (baseIntent != null) {
			bgPath = baseIntent.getExtras().getString("bgpath");
			background = BitmapUtils.loadBitmap(bgPath);
			// background keeps the bitmap as decoded; only the value returned by rotateBitmap is
			// given to the view.
			backgroundImage.setImageBitmap(BitmapUtils.rotateBitmap(background, BitmapUtils.readPictureDegree(bgPath)));
		}
		saveButton.setOnClickListener(new DefineBackgroundSaveListener(this));
		
		return view;
	}
}
