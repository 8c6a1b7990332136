/*
 * On a background thread, takes the cropped background image and passes it to
 * BitmapUtils.scaleBitmap with 1280 for both limits. It saves the result under "define_bg", stores
 * the returned path in extraPath and posts code 7 so the handler starts the upload.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;

import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.FileUtils;

import java.io.IOException;

class CropAndSaveThread extends Thread{
    final DefineBackgroundSaveListener listener;

    CropAndSaveThread(DefineBackgroundSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        try
        {
            Bitmap crop = listener.activity.backgroundImage.getCropImage();
            listener.activity.extraPath = FileUtils.saveBitmap("define_bg", BitmapUtils.scaleBitmap(crop, 1280.0D, 1280.0D));
            // The path is stored before the post because the upload that code 7 triggers reads
            // extraPath.
            listener.activity.handler.sendEmptyMessage(7);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
