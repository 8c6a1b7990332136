/*
 * Waits for a camera autofocus result and, only when focusing succeeds, takes a picture that goes
 * to the activity's picture callback.
 */
package com.ixmevia.android.ui.activity;

import android.hardware.Camera;

class AutoFocusListener implements    Camera.AutoFocusCallback{
  final FocusClickListener clickListener;
  AutoFocusListener(FocusClickListener focusClickListener){
    this.clickListener=focusClickListener;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (success)
      camera.takePicture(null, null,clickListener.activity.pictureCallback);
  }
}
