/*
 * On each broadcast it holds a wake lock while posting a notification whose tap opens
 * PostSurahDataActivity. Before posting, it sets static fields on that activity to chapter 17 and
 * verse 0. It also writes the title and list position to the default shared preferences, so both
 * are in place before the notification can be tapped. After posting, it stores "fridayset" as
 * false.
 */
package com.mimevo.alquran.holybook.read.offline.post.Reciever;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostSurahDataActivity;
import com.mimevo.alquran.holybook.read.offline.post.PostMyWakeLock;

public class PostFridayReciever extends BroadcastReceiver {
    /**
     * Fixed id, so each new post from this receiver replaces the earlier notification instead of
     * adding another.
     */
    int mNotificationId = 1;
    SharedPreferences myPrefrence;
    SharedPreferences.Editor editor, editor1;
    /**
     * Shared by the builder and by the channel created on Android O and above; the two must match
     * or the notification has no channel.
     */
    static final String NOTIFICATION_CHANNEL_ID = "10002";
    public static String surahTitle = "سورة الْكَهْف";

    @Override
    public void onReceive(Context context, Intent intent) {

        // createNotification runs synchronously between acquire and release, so the lock covers
        // all its preference writes and the notify call.
        PostMyWakeLock.acquire(context);
        createNotification(context);

        PostMyWakeLock.release();

    }

    public void createNotification(Context context) {
        Intent notificationIntent = new Intent(context, PostSurahDataActivity.class);

        // Passed through static fields rather than intent extras; the same 17 is stored again
        // below as positionOfList.
        PostSurahDataActivity.SurahNo = 17;
        PostSurahDataActivity.ayahno = 0;
        myPrefrence = PreferenceManager.getDefaultSharedPreferences(context);
        editor = myPrefrence.edit();
        editor.putString("Title", surahTitle);
        editor.putInt("positionOfList", 17);
        // commit writes synchronously, so the title and position are saved before the notification
        // is posted.
        editor.commit();


        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);


        //Constructing the notification
        Notification mNotification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setContentTitle("Quran Post")  //Set the title of Notification
                .setSmallIcon(R.drawable.postimgicnoti)
                .setContentText("Read Surah-e-Kahf") //Set the text for notification
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        /**Creates channel on O and above*/
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Android O and above needs a channel before notify. Creating a channel whose id
            // already exists adds no second channel, so doing this on every broadcast is allowed.
            CharSequence NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(true);
            // Low importance, no vibration and a null sound make the notification silent.
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(mNotificationId, mNotification);
        // Written only after notify has been called.
        editor1 = myPrefrence.edit();
        editor1.putBoolean("fridayset", false);
        editor1.apply();
        editor1.commit();
    }


}
