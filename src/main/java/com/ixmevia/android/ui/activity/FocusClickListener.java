/*
 * On click, starts an autofocus on the activity's camera if one is open; AutoFocusListener takes
 * the picture once focus succeeds.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class FocusClickListener implements  View.OnClickListener{
  final TakePhotoActivity activity;

  FocusClickListener(TakePhotoActivity takePhotoActivity){
    this.activity=takePhotoActivity;
  }

  @Override
  public void onClick(View view){
    if (this.activity.camera != null)
      this.activity.camera.autoFocus(new AutoFocusListener(this));
  }

}
