package com.mimevo.alquran.holybook.read.offline.post;

import android.content.Context;
import android.os.PowerManager;

public abstract class PostMyWakeLock {
    private static PowerManager.WakeLock wakeLock;

    //Acquire a full wake lock that turns the screen on
    public static void acquire(Context ctx) {
        // Any lock this class already holds is released first, so it keeps at most one.
        if (wakeLock != null) wakeLock.release();

        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when acquiring, and ON_AFTER_RELEASE keeps it
        // lit briefly after release.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.ON_AFTER_RELEASE, PostMain2Activity.APP_TAG);
        wakeLock.acquire();
    }

    //Release the wake lock when your task is complete
    public static void release() {
        if (wakeLock != null) wakeLock.release();
        // Clearing the field means a later acquire or release won't release the same lock a second
        // time.
        wakeLock = null;
    }
}
