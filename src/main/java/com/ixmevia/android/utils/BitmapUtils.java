package com.ixmevia.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.io.IOException;

/**
 * Decoding photos, EXIF rotation, scaling, round crops and overlays.
 */
public final class BitmapUtils {

    /** Longest side of a photo decoded from a file; larger photos are subsampled. */
    private static final int MAX_SIDE = 1280;

    private BitmapUtils() {
    }

    /** Decodes an image file, subsampled by powers of two down to MAX_SIDE; null if unreadable. */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size. An unreadable file leaves both sizes at -1, so sample stays 1 and
        // the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The longest side ends below twice MAX_SIDE: 4000 x 3000 gives sample 2, decoded at 2000
        // x 1500.
        while (options.outWidth / (sample * 2) >= MAX_SIDE || options.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The clockwise rotation (0, 90, 180 or 270) that the photo's EXIF orientation asks for. */
    public static int readPictureDegree(String path) {
        try {
            // Unreadable files throw and give 0.
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            LogUtil.logException(e);
            return 0;
        }
    }

    /** The bitmap turned clockwise by the degrees; the same bitmap for 0 or null. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Only multiples of 360 return the input. -90 still rotates, counterclockwise.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Shrinks the bitmap to fit in maxWidth x maxHeight, keeping its proportions. */
    public static Bitmap scaleBitmap(Bitmap bitmap, double maxWidth, double maxHeight) {
        // 2000 x 1000 into 800 x 800: scale is min(0.4, 0.8) = 0.4, giving 800 x 400. It never
        // enlarges.
        double scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        // At least 1 px, as createScaledBitmap rejects zero sizes.
        int width = Math.max(1, (int) Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, (int) Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A map image scaled to the screen width, keeping its proportions; null stays null. */
    public static Bitmap processBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Unlike scaleBitmap, this can enlarge: 1000 x 500 on a 1080 px screen gives 1080 x 540.
        int width = DeviceUtil.getScreenWidth();
        if (width <= 0 || bitmap.getWidth() == width) {
            return bitmap;
        }
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A round image of the given radius: the bitmap's centre, scaled to fill the circle. */
    public static Bitmap circleCrop(Bitmap bitmap, int radius) {
        int size = radius * 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The circle goes down first as the mask. SRC_IN then keeps the photo only where the
        // circle was drawn.
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // the largest centred square of the source fills the circle
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side), new RectF(0, 0, size, size), paint);
        return output;
    }

    /** The base bitmap with the other drawn over it, centred across its top edge. */
    public static Bitmap overlay(Bitmap top, Bitmap base) {
        Bitmap output = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(base, 0, 0, null);
        // A top wider than the base gets a negative x and is clipped to the base's size.
        canvas.drawBitmap(top, (base.getWidth() - top.getWidth()) / 2f, 0, null);
        return output;
    }

    /** Sizes the image view to the scroll view's width and its image's proportions. */
    public static void resizeImageView(ScrollView scrollView, ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // Before layout the scroll view is 0 wide, so the screen width stands in.
        int width = scrollView.getWidth() > 0 ? scrollView.getWidth() : DeviceUtil.getScreenWidth();
        // The image view must already have layout params, that is, sit in a layout.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        // 1080 wide with a 400 x 300 image gives 810 high. Integer division drops fractions.
        params.height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        imageView.setLayoutParams(params);
    }
}
