/*
 * Runs a live camera preview on a SurfaceView, with a still image loaded from the "path" extra
 * shown over it. onResume opens the camera and onPause releases it. The SurfaceHolder callbacks
 * attach the display, pick sizes and flash mode, and start or stop the preview, and they only act
 * when a camera is held. Capture, retake, back, close and camera-switch clicks go to helper
 * listeners built with this activity.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.ViewAnimUtils;

import java.io.IOException;
import java.util.List;

public class TakePhotoActivity extends BaseActivity implements SurfaceHolder.Callback
{
	private SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	//相机
	Camera camera;
	ImageView rippleRight;
	ImageView rippleLeft;
	//拍照按钮
	Button captureButton;
	//重新拍照按钮
	private Button retakeButton;
	//返回按钮
	private ImageView backButton;
	//预览照片
	private ImageView photoPreview;
	private ImageView switchCameraButton;
	int orientation = 0;
	int rotation = 0;
	//方向检测器
	private OrientationEventListener orientationListener;
	Boolean flashOn;
	// Id of the open camera (0 back, 1 front), switched by CameraSwitchListener.
	int cameraId = 0;
	// Set by OrientationListener; PictureSaveCallback turns portrait shots upright.
	boolean isPortrait = true;
	// Flash cycle of FlashToggleListener; no flash button is bound in this layout.
	int flashState;
	ImageView flashButton;
	
	Camera.PictureCallback pictureCallback = new PictureSaveCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// createContentView is called here directly, and initListeners needs the views it binds.
		createContentView();
		initListeners();
	}
	
	@Override
	protected View createContentView()
	{
		View contentView = View.inflate(this, R.layout.activity_take_photo, null);
		setContentView(contentView);
		
		photoPreview = (ImageView) contentView.findViewById(R.id.photo_preview);
		backButton = (ImageView) contentView.findViewById(R.id.take_back);
		surfaceView = (SurfaceView) contentView.findViewById(R.id.stage_surface);
		switchCameraButton = (ImageView) contentView.findViewById(R.id.right_btn);
		rippleLeft = (ImageView) contentView.findViewById(R.id.ripple_left);
		rippleRight = (ImageView) contentView.findViewById(R.id.ripple_right);
		captureButton = (Button) contentView.findViewById(R.id.capture_button);
		retakeButton = (Button) contentView.findViewById(R.id.retake_button);
		
		Intent data = getIntent();
		if (data != null)
		{
			// The launching intent must carry extras, because getExtras() is dereferenced straight
			// away to read "path".
			String previewUrl = data.getExtras().getString("path");
			Bitmap previewBitmap = BitmapUtils.loadBitmap(previewUrl);
			photoPreview.setImageBitmap(previewBitmap);
		}
		
		ViewAnimUtils.showRipple(rippleLeft);
		ViewAnimUtils.hideRipple(rippleRight);
		
		return contentView;
	}
	
	private void initListeners()
	{
		enableOrientationListener();
		
		//初始化预览事件
		surfaceHolder = surfaceView.getHolder();
		// The push-buffers type is required for camera preview on early Android versions; later
		// versions set it automatically.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Registering this activity lets surfaceCreated, surfaceChanged and surfaceDestroyed below
		// drive the preview.
		surfaceHolder.addCallback(this);

		captureButton.setOnClickListener(new FocusClickListener(this));
		retakeButton.setOnClickListener(new RetakeClickListener(this));
		backButton.setOnClickListener(new TakePhotoBackListener(this));
		photoPreview.setOnClickListener(new TakePhotoCloseListener(this));
		switchCameraButton.setOnClickListener(new CameraSwitchListener(this));

	}
	
	
	//取列表中最后一个宽高相等的尺寸，没有则取第一个
	final Camera.Size chooseBestSize(List<Camera.Size> sizeList)
	{
		// The result starts as the first size and is overwritten by each square size, so the last
		// square one wins. [640x480, 480x480, 720x720] gives 720x720, while [640x480, 1280x720]
		// gives 640x480. An empty list throws at get(0).
		Camera.Size bestSize = sizeList.get(0);
		
		for (Camera.Size size : sizeList)
		{
			if (size.width == size.height)
			{
				bestSize = size;
			}
		}
		
		return bestSize;
	}
	
	//启用方向检测
	private final void enableOrientationListener()
	{
		orientationListener = new OrientationListener(this, this);
		orientationListener.enable();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Releasing the camera on pause frees it for other apps; onResume opens it again, so each
		// resume/pause pair holds one open camera.
		orientationListener.disable();
		//退出界面前，释放资源
		if (camera != null)
		{
			camera.release();
			camera = null;
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		orientationListener.enable();
		// Camera.open(int) exists only from API 9; the no-argument form opens the first
		// back-facing camera.
		if (Build.VERSION.SDK_INT >= 9)
		{
			camera = Camera.open(0);
		}
		else
		{
			camera = Camera.open();
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		// This relies on onResume having opened the camera; the preview size and the picture size
		// are each picked with chooseBestSize.
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size bestSize = chooseBestSize(parameters.getSupportedPreviewSizes());
		parameters.setPreviewSize(bestSize.width, bestSize.height);

		bestSize = chooseBestSize(parameters.getSupportedPictureSizes());
		parameters.setPictureSize(bestSize.width, bestSize.height);
		parameters.setFlashMode("on");
		camera.setParameters(parameters);
		// Rotates the preview 90 degrees so that a landscape-oriented sensor appears upright on a
		// portrait screen.
		camera.setDisplayOrientation(90);

		try
		{
			//开启预览
			camera.startPreview();
		}
		catch (Exception ex)
		{
			// If the preview fails to start, the camera is released and set to null, so onPause
			// and surfaceDestroyed skip it.
			if (camera != null)
			{
				camera.release();
				camera = null;
			}
		}

	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// Without an open camera the surface is created but no preview display is attached.
		if (camera != null)
		{
			try
			{
				//设置预览显示
				camera.setPreviewDisplay(holder);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			
		}
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (camera != null)
		{
			//停止预览
			camera.stopPreview();
		}
	}
}
