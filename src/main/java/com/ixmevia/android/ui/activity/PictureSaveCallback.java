/*
 * Saves a captured JPEG under DCIM/Camera on external storage, named from the current time. It
 * then sets result 1 on TakePhotoActivity, releases its camera and hands the result back through
 * MediaUtils. The same name is published to MoreImagePostingActivity.photoName before writing.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Environment;

import com.ixmevia.android.utils.DateUtils;
import com.ixmevia.android.utils.MediaUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class PictureSaveCallback  implements Camera.PictureCallback{
  final TakePhotoActivity activity;

  PictureSaveCallback(TakePhotoActivity takePhotoActivity){
    this.activity=takePhotoActivity;

  }
  @Override
  public void onPictureTaken(byte[] data, Camera camera) {
    String posting_photoName = DateUtils.formatTime(System.currentTimeMillis());
    MoreImagePostingActivity.photoName = posting_photoName;
    String tempImageName = posting_photoName + ".jpg";

    File photoFile = new File(
        Environment.getExternalStorageDirectory() + "/DCIM/Camera/"
            + tempImageName);
    FileOutputStream outputStream = null;

    try {
      photoFile.createNewFile();
      outputStream = new FileOutputStream(photoFile);
      byte[] byteArray = null;

      // In portrait the frame is decoded, rotated 270 degrees for camera id 1 or 90 for any other
      // id, and encoded again as JPEG at quality 85. In landscape the camera bytes are written
      // unchanged.
      if (activity.isPortrait) {
        Matrix matrix = new Matrix();
        if (activity.cameraId == 1){
          matrix.setRotate(270);
        }else {

          matrix.setRotate(90);
        }

        Bitmap cameraBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // createBitmap with the matrix and filtering on produces a rotated copy, so width and
        // height swap for a 90 or 270 degree turn: 1280x720 becomes 720x1280.
        Bitmap rotatedBitmap = Bitmap.createBitmap(cameraBitmap, 0, 0,
            cameraBitmap.getWidth(), cameraBitmap.getHeight(), matrix, true);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        byteArray = baos.toByteArray();
        outputStream.write(byteArray);
      } else {
        outputStream.write(data);
      }

    } catch (IOException e) {
      e.printStackTrace();
      // Returning here skips setting the result and releasing the camera, while the finally block
      // still closes the stream.
      return;
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    // Result 1 is set only when writing the file succeeded.
    Intent intent = new Intent();

    this.activity.setResult(1, intent);

    MediaUtils.release(this.activity.camera);

    MediaUtils.deliverResult(intent, this.activity);
  }

}
