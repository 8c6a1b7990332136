package com.ixmevia.android.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by MainActivity while the client runs and stopped when the user leaves it with the back
 * key. As a started service it keeps the app's process (and its beacon scanning) alive while the
 * client is in the background; the system restarts it if it has to kill the process.
 */
public class AppStatusService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /** Only started, never bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
