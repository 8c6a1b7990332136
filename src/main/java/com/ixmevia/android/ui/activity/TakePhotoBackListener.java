/*
 * On click, finishes TakePhotoActivity and plays the left-out and right-out slide animations right
 * after, so they replace the default exit transition.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

class TakePhotoBackListener implements  View.OnClickListener{
final TakePhotoActivity activity;
  TakePhotoBackListener(TakePhotoActivity takePhotoActivity){
    this.activity=takePhotoActivity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
    this.activity.overridePendingTransition(R.anim.anim_left_out,
        R.anim.anim_right_out);
  }

}
