package com.mimevo.alquran.holybook.read.offline;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Host setup shared by the tests that save or share card images. */
public final class HostSetup {

    /**
     * A device's media store takes the file path of an app built for API 28, Robolectric's own
     * fake refuses any path, so a plain one stands in for it; it records the paths it is given.
     * FileProvider keeps its roots in a static cache, while each test has its own storage folders,
     * so the cache is emptied.
     */
    public static List<String> imageStorage() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        List<String> gallery = new ArrayList<>();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) {
                gallery.add(v.getAsString(MediaStore.Images.Media.DATA));
                return u;
            }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        return gallery;
    }
}
