/*
 * Produces a blurred copy of a bitmap off the UI thread through the list view's blurBitmap and
 * then shows it in the list view's blurImageView; the blurred field carries the image from the
 * worker phase to the UI phase.
 */
package com.ixmevia.android.ui.widget;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * 
 * 告诉给列表Layout设置模糊图片
 * 
 * 
 */
class BlurTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * 外部类
     */
    final BlurRefreshListView listView;
    /**
     * 源图片
     */
    final Bitmap source;

    /**
     * 模糊处理后的图片
     */
    Bitmap blurred;

    BlurTask(BlurRefreshListView listView, Bitmap source) {
        super();
        this.listView = listView;
        this.source = source;
    }

    /**
     * 处理模糊图片
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        blurred = listView.blurBitmap(source, 40);
        return true;
    }

    /**
     * 设置模糊图片
     */
    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the UI thread, which is where the image view may be updated.
        listView.blurImageView.setImageBitmap(blurred);
    }

}
