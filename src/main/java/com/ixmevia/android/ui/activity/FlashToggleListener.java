/*
 * Cycles the camera flash through three modes on each click, updating the button background and
 * the activity's flashState, then applies the parameters to the camera.
 */
package com.ixmevia.android.ui.activity;

import android.hardware.Camera;
import android.view.View;
import com.ixmevia.android.R;

class FlashToggleListener implements View.OnClickListener {
    final TakePhotoActivity activity;

    FlashToggleListener(TakePhotoActivity takePhotoActivity)
    {
        this.activity = takePhotoActivity;
    }

    @Override
    public void onClick(View view)
    {
        System.out.println("闪光灯现在的状态=" + this.activity.flashState);

        Camera.Parameters parameters = this.activity.camera.getParameters();

        // flashState goes from 0 to 1 to 2 and back to 0. State 0 turns the flash off, 1 switches
        // on the continuous torch and 2 sets the flash on. Any other value changes nothing but
        // still reapplies the current parameters.
        if (this.activity.flashState == 0) {
            parameters.setFlashMode("off");
            this.activity.flashButton.setBackgroundResource(R.drawable.camera_flash_off);
            this.activity.flashState = 1;
        }else if (this.activity.flashState == 1) {
            parameters.setFlashMode("torch");
            this.activity.flashButton.setBackgroundResource(R.drawable.camera_flash_on);
            this.activity.flashState = 2;
        }
        else if (this.activity.flashState == 2) {
            parameters.setFlashMode("on");
            this.activity.flashButton.setBackgroundResource(R.drawable.camera_flash_auto);

            this.activity.camera.setParameters(parameters);
            this.activity.flashState = 0;
        }

        this.activity.camera.setParameters(parameters);
    }
}
