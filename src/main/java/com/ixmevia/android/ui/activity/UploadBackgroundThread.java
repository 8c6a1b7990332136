/*
 * Clips the image on a background thread, saves it as define_bg, stores the returned path in
 * extraPath and sends empty message 7 to the activity handler.
 */
package com.ixmevia.android.ui.activity;

import com.ixmevia.android.utils.FileUtils;

import java.io.IOException;

class UploadBackgroundThread extends Thread
{

    final UploadHeadClickListener uploadListener;

    UploadBackgroundThread(UploadHeadClickListener uploadheadclicklistener)
    {
        super();
        uploadListener = uploadheadclicklistener;
    }

    @Override
    public void run()
    {
        try
        {
            // extraPath is assigned before message 7 is sent, so the handler can read it. An
            // IOException is only logged and sends no message.
            uploadListener.activity.extraPath = FileUtils.saveBitmap("define_bg", uploadListener.activity.clipImage.clip());
            uploadListener.activity.handler.sendEmptyMessage(7);
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
    }

}
