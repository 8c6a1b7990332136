package com.ixmevia.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * Loads thumbnails of local image files into ImageViews (the photo picker's grids): decoded at
 * the view's size on a pool of threads, kept in a memory cache, waiting requests served first in
 * first out or last in first out. The view is tagged with its path, so only the last request for
 * a recycled view is shown. Not Universal Image Loader: that one loads the server's images.
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final LruCache<String, Bitmap> memoryCache;
    private final ExecutorService threadPool;
    private final LinkedList<Runnable> taskQueue = new LinkedList<Runnable>();
    private final QueueOrder order;

    /** Results are shown through this handler on the thread that created the loader (the UI). */
    final Handler uiHandler;
    /** One permit per pool thread; a task gives its permit back when it is done. */
    final Semaphore taskSemaphore;

    private ImageLoader(int threads, QueueOrder order) {
        this.order = order;
        // The cap is one eighth of the heap limit, counted in bytes through sizeOf. For example, a
        // 64 MB heap allows 8 MB of bitmaps.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Bytes of pixel data. For example, a 200x200 ARGB_8888 bitmap is 800 x 200 =
                // 160,000.
                return value.getRowBytes() * value.getHeight();
            }
        };
        threadPool = Executors.newFixedThreadPool(threads);
        taskSemaphore = new Semaphore(threads);
        uiHandler = new ImageLoadHandler(this);
        Thread dispatcher = new Thread(new Runnable() {
            @Override
            public void run() {
                dispatch();
            }
        }, "ImageLoader-dispatch");
        // Daemon, so the endless dispatch loop never keeps the process alive.
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    /** The one loader; the first call (on the UI thread) fixes its thread count and queue order. */
    public static synchronized ImageLoader getInstance(int threads, QueueOrder order) {
        // Later calls get the same loader; their threads and order are ignored.
        if (instance == null) {
            instance = new ImageLoader(threads, order);
        }
        return instance;
    }

    /** Shows the image file at path in the view, from the cache at once or else when decoded. */
    public void displayImage(String path, ImageView imageView) {
        // The tag is set even on a cache hit, so a task still pending for an earlier path on this
        // recycled view no longer matches it.
        imageView.setTag(path);
        Bitmap bitmap = getBitmapFromCache(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        synchronized (taskQueue) {
            taskQueue.add(new ImageLoadTask(this, imageView, path));
            // Wakes the dispatcher if it is waiting on an empty queue.
            taskQueue.notifyAll();
        }
    }

    // Hands queued tasks to the pool, as many at a time as it has threads.
    private void dispatch() {
        while (true) {
            Runnable task;
            try {
                // A permit is taken before a task, so tasks stay queued until a pool thread is
                // free. LIFO can then still pick the newest request. An interrupt ends the
                // dispatcher for good.
                taskSemaphore.acquire();
                synchronized (taskQueue) {
                    while (taskQueue.isEmpty()) {
                        taskQueue.wait();
                    }
                    // LIFO serves the newest request first, for example the rows just scrolled
                    // into view.
                    task = order == QueueOrder.LIFO ? taskQueue.removeLast() : taskQueue.removeFirst();
                }
            } catch (InterruptedException e) {
                return;
            }
            threadPool.execute(task);
        }
    }

    /** The size to decode for the view: its size, else its layout size, else the screen's. */
    ImageSize getImageSize(ImageView imageView) {
        ImageSize size = new ImageSize(this);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int width = imageView.getWidth();
        // getWidth is 0 before layout. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are also not above
        // 0, so they fall through to the screen size.
        if (width <= 0 && params != null) {
            width = params.width;
        }
        if (width <= 0) {
            width = DeviceUtil.getScreenWidth();
        }
        int height = imageView.getHeight();
        if (height <= 0 && params != null) {
            height = params.height;
        }
        if (height <= 0) {
            height = DeviceUtil.getScreenHeight();
        }
        size.width = width;
        size.height = height;
        return size;
    }

    /** Decodes the file subsampled so that it is not much larger than width x height. */
    Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the bounds and allocates no pixels. For an unreadable file outWidth
        // stays negative, the sample stays 1, and the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (options.outWidth > width || options.outHeight > height) {
            // For example, 4000x3000 into 400x400 gives max(10, 8) = 10. BitmapFactory rounds
            // inSampleSize down to a power of two, so 10 acts as 8.
            sample = Math.max(Math.round((float) options.outWidth / width),
                    Math.round((float) options.outHeight / height));
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, sample);
        return BitmapFactory.decodeFile(path, options);
    }

    void addBitmapToCache(String path, Bitmap bitmap) {
        // The first bitmap cached for a path is kept. Nulls are skipped because LruCache rejects
        // null keys and values.
        if (path != null && bitmap != null && getBitmapFromCache(path) == null) {
            memoryCache.put(path, bitmap);
        }
    }

    Bitmap getBitmapFromCache(String path) {
        return path == null ? null : memoryCache.get(path);
    }
}
