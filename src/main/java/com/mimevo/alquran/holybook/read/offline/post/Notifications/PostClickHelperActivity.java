/*
 * Dismisses the notification whose id arrives in the "notification_id" extra. When the "DO" extra
 * equals "intentValue", it also opens a share chooser for images/image.png in the cache directory.
 * Either way the activity finishes at the end of onCreate, so it never shows a screen of its own.
 */
package com.mimevo.alquran.holybook.read.offline.post.Notifications;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opened from a notification: it dismisses the notification, then may start a share chooser for a
 * cached image, and closes itself.
 */
public class PostClickHelperActivity extends Activity {

    private PostClickHelperActivity ctx;
    private int id;
    File imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;


        // With no such extra, notification id 1 is the one cancelled.
        id = getIntent().getIntExtra("notification_id", 1);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(id);


        String doWork = (String) getIntent().getExtras().get("DO");

        if (doWork.equals("intentValue")) {
            File imagePath = new File(ctx.getCacheDir(), "images");
            File newFile = new File(imagePath, "image.png");
            // The authority is the package name plus a fixed suffix and has to match a
            // FileProvider declared for the app, otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName()+".com.almuslim.provider", newFile);

            shareImage(ctx, contentUri);

        }
        // Runs whether or not a chooser was started; the chooser is a separate activity and keeps
        // running after this one closes.
        finish();
    }

    private void shareImage(Context context, Uri contentUri) {
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The MIME type comes from the content resolver for this URI, so the receiving apps
            // see the provider's type for the file.
            shareIntent.setDataAndType(contentUri, context.getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            context.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }

    }

}
