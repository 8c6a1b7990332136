/*
 * Static helpers built on the application instance from BaseApplication. They cover dp conversion,
 * resource lookup, main-thread detection and posting, and throttled toasts. They also start
 * activities through the current BaseActivity, falling back in some cases to the application
 * context with FLAG_ACTIVITY_NEW_TASK. The two lastToast fields are the state shared between calls
 * to showToastNow.
 */
package com.ixmevia.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.Toast;

import com.ixmevia.android.BaseApplication;
import com.ixmevia.android.R;
import com.ixmevia.android.ui.activity.BaseActivity;

/**
 * 程序工具类，提供一些关于当前应用程序的操作。
 */
public class AppUtils {

    /**
     * Last toast shown and when, in elapsedRealtime milliseconds. showToastNow reads and updates
     * both; showToast calls it only on the main thread.
     */
    public static String lastToastMessage = "";

    public static long lastToastTime = 0;

    public static int dpToPx(int dp) {
        float scale = AppUtils.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5
        // = 5.0, which becomes 5.
        return (int) (dp * scale + 0.5f);
    }

    public static String getPackageName2(){
        return getAppContext().getPackageName();
    }

    public static long getAppStartTime(){
        // Returns the thread id recorded by BaseApplication, which isMainThread compares with the
        // caller's thread id.
        return BaseApplication.getThreadId();
    }

    public static boolean isMainThread() {
        return android.os.Process.myTid() == getAppStartTime();
    }

    public static Resources getResources2() {
        return getAppContext().getResources();
    }

    public static Drawable getDrawableById(int resId){
        return getResources2().getDrawable(resId);
    }

    public static int getColorById(int resId){
        return getResources2().getColor(resId);
    }

    public static Handler getMainHandler() {
        return BaseApplication.getMainHandler();
    }

    public static boolean postToMainThread(Runnable r) {
        return getMainHandler().post(r);
    }

    public static void runOnMainThread(Runnable r){
        // On the main thread r runs before this returns; from any other thread it is only queued
        // and runs later.
        if (isMainThread()) {
            r.run();
        } else {
            postToMainThread(r);
        }
    }

    public static Context getAppContext(){
        return BaseApplication.getInstance();
    }
    /**
     * 调用示例
     * <pre>
     * AppUtils.startActivitySafely(intent);
     * </pre>
     */
    public static void startActivitySafely(Intent intent) {
        // A current activity starts the intent in its own task. Without one, the application
        // context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if(activity != null){
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getAppContext().startActivity(intent);
        }
    }

    public static void showToast(final String message) {
        if (isMainThread()) {
            showToastNow(message);
        } else {
            postToMainThread(new ShowToastRunnable(message));
        }
    }

    // the same message is shown at most once per 500 ms
    static void showToastNow(String message) {
        long now = SystemClock.elapsedRealtime();
        // For example, the same text 200 ms after it was last shown is dropped, while after 600 ms
        // it shows again. A different text always shows. The time is updated only when a toast
        // goes through.
        if (message.equals(lastToastMessage)
                && now - lastToastTime < 500) {
            return;
        }
        lastToastTime = now;
        lastToastMessage = message;
        // Without a current activity no toast appears, yet the message still counts as shown for
        // the 500 ms window.
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if(activity != null){
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike startActivitySafely, this has no fallback: with no current activity the intent is not
     * started.
     */
    public static void startActivityForResultSafely(Intent intent, int requestCode) {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if(activity != null){
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startActivityWithAnim(Intent intent) {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
            // Forward transition pair, animnext; startActivityWithSlide uses the animprv pair.
            activity.overridePendingTransition(R.anim.animnext_in, R.anim.animnext_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getAppContext().startActivity(intent);
        }
    }

    public static void startActivityWithSlide(Intent intent) {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.animprv_in, R.anim.animprv_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getAppContext().startActivity(intent);
        }
    }

    /**
     * Same as startActivityForResultSafely, plus the forward transition. It does nothing when no
     * activity is current.
     */
    public static void startActivityForResultWithAnim(Intent intent, int requestCode) {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.animnext_in, R.anim.animnext_out);
        }
    }
}
