/*
 * On click, finishes TakePhotoActivity and replaces its exit transition with the same slide
 * animations the back listener uses.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

class TakePhotoCloseListener implements View.OnClickListener{
final TakePhotoActivity activity;

  TakePhotoCloseListener(TakePhotoActivity takePhotoActivity){
    this.activity=takePhotoActivity;
  }
  @Override
  public void onClick(View v) {
    activity.finish();
    activity.overridePendingTransition(R.anim.anim_left_out, R.anim.anim_right_out);
  }

}
