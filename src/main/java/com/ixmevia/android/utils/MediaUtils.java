package com.ixmevia.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

/**
 * Steps after a photo is taken: free the camera, then hand the result back to the screen that
 * asked for the photo.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /** Stops the preview and releases the camera so other screens and apps can open it. */
    public static void release(Camera camera) {
        // The preview stops before release. After release this Camera object must not be used
        // again.
        camera.stopPreview();
        camera.release();
    }

    /** Sets the result (code 1, the photo was taken) and closes the camera screen. */
    public static void deliverResult(Intent data, Activity activity) {
        // The code is 1, not RESULT_OK (-1), so the calling screen must compare against 1.
        activity.setResult(1, data);
        activity.finish();
    }
}
