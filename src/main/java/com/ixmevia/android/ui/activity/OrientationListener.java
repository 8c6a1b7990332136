/*
 * Tracks device rotation and sets the activity's isPortrait flag, which PictureSaveCallback reads
 * to decide whether to rotate a captured photo.
 */
package com.ixmevia.android.ui.activity;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener    extends  OrientationEventListener{
  final TakePhotoActivity activity;

  OrientationListener(TakePhotoActivity takePhotoActivity,Context context){
    super(context);

    this.activity=takePhotoActivity;

  }

  @Override
  public void onOrientationChanged(int orientation) {
    // Angles within 45 degrees of 0 or 180 count as portrait and the rest as landscape. A negative
    // angle matches neither branch and leaves the flag unchanged.
    if ( ((orientation >= 0) && (orientation <= 45)) || (orientation >= 315)
        || ((orientation >= 135) && (orientation <= 225)) ) {
      activity.isPortrait = true;
    } else if (   ((orientation > 45) && (orientation < 135))  || ((orientation > 225) && (orientation < 315))   ) {
      activity.isPortrait = false;
    }

  }

}
