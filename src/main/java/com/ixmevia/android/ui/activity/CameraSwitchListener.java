/*
 * Switches the photo screen between camera ids 0 and 1 when the switch view is clicked. The
 * handler stops and releases the current camera on the shared TakePhotoActivity and opens the
 * other id. It then registers the activity again as the surface callback and sizes preview and
 * picture with the activity's chooseBestSize. Finally it turns the display 90 degrees, binds it to
 * the surface holder and restarts preview.
 */
package com.ixmevia.android.ui.activity;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.view.View;

import java.io.IOException;

class CameraSwitchListener implements View.OnClickListener{
    final TakePhotoActivity activity;

    CameraSwitchListener(TakePhotoActivity takePhotoActivity){
        this.activity = takePhotoActivity;
    }
    @Override
    @SuppressLint("NewApi")
    public void onClick(View view)
    {
        System.out.println("正在进入切换摄像头模块");
        android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
        // Each pass reads the info of camera i and returns as soon as one of the two switch
        // branches runs. So a later camera is inspected only while the current id is not 1 and the
        // camera just inspected does not face back.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            // From id 1 the switch always goes to id 0, whatever the inspected camera reports.
            if (this.activity.cameraId == 1)
            {
                this.activity.cameraId = 0;
                // Stopping and releasing first frees the hardware so that the following
                // Camera.open on the new id can succeed.
                this.activity.camera.stopPreview();
                this.activity.camera.release();

                this.activity.camera = null;
                this.activity.camera = Camera.open(this.activity.cameraId);
                this.activity.surfaceHolder.addCallback(this.activity);
                try
                {
                    Camera.Parameters parameters = this.activity.camera.getParameters();
                    Camera.Size previewSize = this.activity.chooseBestSize(parameters.getSupportedPreviewSizes());
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                    Camera.Size pictureSize = this.activity.chooseBestSize(parameters.getSupportedPictureSizes());
                    parameters.setPictureSize(pictureSize.width,
                            pictureSize.height);
                    this.activity.camera.setParameters(parameters);
                    this.activity.camera.setDisplayOrientation(90);
                    this.activity.camera.setPreviewDisplay(this.activity.surfaceHolder);
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                this.activity.camera.startPreview();
                return; }
            // Reached only while the current id is not 1: a back-facing camera (facing 0) at index
            // i switches to id 1.
            if (cameraInfo.facing == 0) {
                this.activity.cameraId = 1;
                this.activity.camera.stopPreview();
                this.activity.camera.release();


                this.activity.camera = null;
                this.activity.camera = Camera.open(this.activity.cameraId);
                this.activity.surfaceHolder.addCallback(this.activity);
                try
                {
                    Camera.Parameters parameters = this.activity.camera.getParameters();
                    Camera.Size previewSize = this.activity.chooseBestSize(parameters.getSupportedPreviewSizes());        // 最优大小
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                    Camera.Size pictureSize = this.activity.chooseBestSize(parameters.getSupportedPictureSizes());
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                    this.activity.camera.setParameters(parameters);
                    // Sets the 90 degree display orientation.
                    this.activity.camera.setDisplayOrientation(90);
                    this.activity.camera.setPreviewDisplay(this.activity.surfaceHolder);
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                this.activity.camera.startPreview();
                return;
            }
        }
    }
}
