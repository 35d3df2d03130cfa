/*
 * Shows one verse as a shareable post and lets the user save or share a PNG snapshot of it.
 * onCreate loads three asset fonts and binds the views in init. SurahRef and AyatRef style the
 * reference labels, and GetData fills every text view from default SharedPreferences, picking text
 * and stroke sizes from each text's length. Save and share both capture the Lin_fifteen container.
 * On Android M and above they first go through a permission request (codes 23 and 24) and finish
 * in onRequestPermissionsResult. The navigation, back and destroy paths set the static
 * PostMainSmallActivity.isData flag.
 */
package com.mimevo.alquran.holybook.read.offline.post.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.mimevo.alquran.holybook.read.offline.Main2Activity;
import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtilclass;
import com.mimevo.alquran.holybook.read.offline.post.stroketextview.StrokeTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A single onClick serves every button and the home image, dispatching on the clicked view's id.
 */
public class PostMainExtraLargeAct extends Activity implements View.OnClickListener {

    public StrokeTextView tvArabic;
    public StrokeTextView tvUrdu;
    TextView tvSurahRef;
    TextView tvAyatRef;
    Button btnSurah;
    Button btnSave;
    Button btnShare;
    Button btnBack;
    ImageView home;
    Button btnprevious;
    Button btnnext;
    /**
     * Set by saveBitmap2 and read by createShareIntent, so a share intent can only be built after
     * saveBitmap2 has run at least once.
     */
    File sharePath;

    /**
     * These stay null if asset loading in onCreate throws, and the styling methods pass them to
     * setTypeface as they are.
     */
    Typeface alMushf1;
    Typeface badrBf1;
    Typeface jameeLf1;

    String arabicData;
    String urduData;
    String suraName;
    String ayatNo;
    SharedPreferences myPrefrence;
    public StrokeTextView tvbottomline;

    /**
     * Index into PostUtilclass.bottomline, read from the "langPos" preference with a default of 0.
     */
    int posTrans;
    LinearLayout Lin_fifteen;
    Context c;
    /**
     * Not reassigned within this class, so the item == 12 checks in onClick pass for every click
     * handled here.
     */
    int item=12;

    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);

        // Runs before setContentView, giving a full-screen window with a fully transparent
        // background.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        myPrefrence = PreferenceManager.getDefaultSharedPreferences(PostMainExtraLargeAct.this);
        posTrans = myPrefrence.getInt("langPos", 0);

        this.setContentView(R.layout.post_fifteen_layout);

        c = PostMainExtraLargeAct.this;

        // All three fonts load in one try block, so an exception on an earlier font also leaves
        // the later ones unloaded and null.
        try{
            jameeLf1 = Typeface.createFromAsset(c.getAssets(), "fonts/jameelNaltaleq.ttf");
            alMushf1 = Typeface.createFromAsset(c.getAssets(), "fonts/Al_Mushaf.ttf");
            badrBf1 = Typeface.createFromAsset(c.getAssets(), "fonts/badr-lt-bold-regular-1.ttf");
        }catch (Exception e){
            e.getMessage();
        }

        // Must run before SurahRef, AyatRef, GetData and the listener calls below, since all of
        // them dereference the view fields assigned in init.
        init();

        SurahRef();
        AyatRef();
        GetData();


        // btnprevious and btnnext already received this listener in init, and setting it again
        // replaces it with the same object.
        btnSurah.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnprevious.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        home.setOnClickListener(this);
    }

    private void init() {

        home = findViewById(R.id.home);

        tvArabic = findViewById(R.id.tvArabic);
        tvUrdu = findViewById(R.id.tvUrdu);
        tvbottomline = findViewById(R.id.bottomline);
        tvSurahRef = findViewById(R.id.tvSurahRef);
        tvAyatRef = findViewById(R.id.tvAyatRef);

        btnSurah = findViewById(R.id.btnSurah);
        btnprevious = findViewById(R.id.btnprevious);

        btnprevious.setOnClickListener(this);
        btnnext = findViewById(R.id.btnnext);
        btnnext.setOnClickListener(this);
        btnSave = findViewById(R.id.btnSave);
        btnShare = findViewById(R.id.btnShare);
        btnBack = findViewById(R.id.btnBack);


        // With btnSurah gone, its case in onClick can't be triggered by a tap.
        btnSurah.setVisibility(View.GONE);
        btnnext.setVisibility(View.VISIBLE);
        btnprevious.setVisibility(View.VISIBLE);

        Lin_fifteen =findViewById(R.id.Lin_fifteen);
    }

    private void GetData()
    {
        // Missing keys fall back to "", giving empty text of length 0, which lands in the largest
        // Arabic size bucket (64).
        arabicData = myPrefrence.getString("key1_arabicD", "");
        urduData = myPrefrence.getString("key1_urduD", "");
        suraName = myPrefrence.getString("key1_suraN", "");
        ayatNo = myPrefrence.getString("key1_ayatN", "");

        tvArabic.setText(arabicData);
        // The leading space counts toward urduTextSize's length check: a 30-character translation
        // becomes 31 and gets 32 sp instead of 42 sp.
        tvUrdu.setText(" "+urduData);
        tvSurahRef.setText(suraName);
        tvAyatRef.setText(ayatNo);



        // posTrans must be a valid index into PostUtilclass.bottomline, or this line throws
        // ArrayIndexOutOfBoundsException.
        tvbottomline.setText(PostUtilclass.bottomline[posTrans]);
      tvbottomline.setTextColor(Color.parseColor("#000000"));
        tvbottomline.setStrokeWidth(3);
        tvbottomline.setStrokeColor(Color.parseColor("#ffffff"));

        // The order matters: both size methods measure getText(), so they must follow setText.
        // arabicTextProperty must also precede arabicTextSize, because for texts over 350
        // characters the size method swaps the alMushf1 face for badrBf1.
        arabicTextProperty();
        arabicTextSize();
        urduTextSize();
        urduTextProperty();
}

    public void arabicTextProperty() {

        tvArabic.setTextColor(Color.parseColor("#F10303"));
        tvArabic.setTypeface(alMushf1);

    }

    /**
     * Longer text gets a smaller size and a thinner stroke. Worked example: 120 characters gives
     * 33 with stroke 9, and 351 characters switches to badrBf1 at 21 with stroke 6.
     * setTextSize(float) uses sp units, the same unit the final branch sets explicitly.
     */
    private void arabicTextSize()
    {
        int arabicSize = tvArabic.getText().length();

        if(arabicSize <= 15) {
            tvArabic.setTextSize(64);
            tvArabic.setStrokeWidth(14);
        }else if(arabicSize <= 30) {
            tvArabic.setTextSize(48);
            tvArabic.setStrokeWidth(14);
        }else if(arabicSize <= 50) {
            tvArabic.setTextSize(44);
            tvArabic.setStrokeWidth(13);
        }else if(arabicSize <= 70) {
            tvArabic.setTextSize(41);
            tvArabic.setStrokeWidth(13);
        }else if(arabicSize <= 100) {
            tvArabic.setTextSize(37);
            tvArabic.setStrokeWidth(12);
        }else if(arabicSize <= 120) {
            tvArabic.setTextSize(33);
            tvArabic.setStrokeWidth(9);
        }else if(arabicSize <= 150) {
            tvArabic.setTextSize(30);
            tvArabic.setStrokeWidth(7);
        }else if(arabicSize <= 170) {
            tvArabic.setTextSize(28);
            tvArabic.setStrokeWidth(7);
        }else if(arabicSize <= 200) {
            tvArabic.setTextSize(28);
            tvArabic.setStrokeWidth(7);
        }else if(arabicSize <= 250) {
            tvArabic.setTextSize(25);
            tvArabic.setStrokeWidth(7);
        }else if(arabicSize <= 300) {
            tvArabic.setTextSize(23);
            tvArabic.setStrokeWidth(7);
        }else if(arabicSize <= 350) {
            tvArabic.setTextSize(22);
            tvArabic.setStrokeWidth(6);
        }
        else if(arabicSize <= 400) {
            // From 351 characters upward each branch replaces the typeface with badrBf1.
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(21);
            tvArabic.setStrokeWidth(6);
        }else if(arabicSize <= 500) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(18);
            tvArabic.setStrokeWidth(4);
        }else if(arabicSize <= 600) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(16);
            tvArabic.setStrokeWidth(3);
        }
        else if(arabicSize <= 660) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(16);
            tvArabic.setStrokeWidth(2);
        }else if(arabicSize <= 750) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(16);
            tvArabic.setStrokeWidth(2);
        }else if(arabicSize <= 800) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(14);
            tvArabic.setStrokeWidth(2);
        }else{
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tvArabic.setStrokeWidth(1);
               }
    }

    public void urduTextProperty()
    {
        tvUrdu.setTextColor(Color.parseColor("#4D0503"));
        tvUrdu.setTypeface(jameeLf1);

    }
    /**
     * Same stepped scheme for the translation, measured after the leading space was added.
     * Example: 401 characters gives 17 sp with stroke 6, and 402 gives 16 sp with stroke 5.
     */
    private void urduTextSize()
    {
        int urduSize = tvUrdu.getText().length();

        if(urduSize <=30) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            tvUrdu.setStrokeWidth(9);
        }
        else if(urduSize <=70) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
            tvUrdu.setStrokeWidth(9);
        }
        else if(urduSize <=100) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
            tvUrdu.setStrokeWidth(8);
        }
        else if(urduSize <=150) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
            tvUrdu.setStrokeWidth(7);
        }
        else if(urduSize <=200) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            tvUrdu.setStrokeWidth(7);
        }
        else if(urduSize <=250) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            tvUrdu.setStrokeWidth(6);
        }
        else if(urduSize <=300) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            tvUrdu.setStrokeWidth(5);
        }
        else if(urduSize <=401) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tvUrdu.setStrokeWidth(6);
        }
        else if(urduSize <=450) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tvUrdu.setStrokeWidth(5);
        }else if(urduSize <=600) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            tvUrdu.setStrokeWidth(4);
        }else if(urduSize <=700) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tvUrdu.setStrokeWidth(2);
        }else if(urduSize <=800) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            tvUrdu.setStrokeWidth(2);
        }else if(urduSize <=1050) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tvUrdu.setStrokeWidth(2);
        }else{
            // Above 1050 characters only the size changes, and the stroke width keeps whatever
            // value it had before.
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        }
    }

    public void SurahRef()
    {
        tvSurahRef.setTextColor(Color.parseColor("#007236"));
        tvSurahRef.setTextSize(18);
        tvSurahRef.setTypeface(badrBf1);
    }
    public void AyatRef()
    {
        tvAyatRef.setTextColor(Color.parseColor("#007236"));
        tvAyatRef.setTextSize(18);
        tvAyatRef.setTypeface(badrBf1);
    }

    /**
     * Inserts a MediaStore row holding the file's absolute path and PNG MIME type. The row points
     * at the existing file rather than copying the image.
     */
    private void galleryRefresh(File f) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

        getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Each save creates a new file under AlQuran in external storage, named from the current
     * millisecond time, so earlier saves are kept. A directory that can't be created shows up as a
     * FileNotFoundException when the stream opens, and the catch reports "post not saved".
     */
    public void saveBitmap1(Bitmap bitmap) {

        File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/AlQuran/");

        if (!myDir.exists()) {
            myDir.mkdirs();
        }


        String fname = "Ayat_" + System.currentTimeMillis() + ".png";
        File file = new File(myDir, fname);

        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            // Registers the written file with MediaStore so the image can be listed in the gallery.
            galleryRefresh(file);
            Toast.makeText(getApplicationContext(), "post save into Gallery", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(getApplicationContext(), "post not saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(getApplicationContext(), "post not saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Always writes to the same myPost.png, replacing the previous share image. It also sets
     * sharePath, which createShareIntent reads, and returns whether the image was written.
     */
    public boolean saveBitmap2(Bitmap bitmap)
    {

        // Uses a separate PhotoLog directory from saveBitmap1.
        File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/PhotoLog/");

        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        // File treats the leading slash as part of the child name, so this resolves to myPost.png
        // inside myDir.
        sharePath = new File(myDir, "/myPost.png");

        try {
            FileOutputStream fOut = new FileOutputStream(sharePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            return true;
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }


    private Intent createShareIntent() {

        // The authority is the package name followed by ".com.almuslim.provider". It must match a
        // FileProvider whose configured paths cover sharePath, otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+ ".com.almuslim.provider", sharePath);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI, which it couldn't open otherwise.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }

    /**
     * Returns the view's own drawing-cache bitmap rather than a separate copy. The cache is left
     * enabled, and callers compress the bitmap straight away.
     */
    public Bitmap takeScreenshot() {

        Lin_fifteen.setDrawingCacheEnabled(true);
        return Lin_fifteen.getDrawingCache();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // The three navigation cases behave identically: they clear isData, open
            // PostMainSmallActivity and finish this activity.
            case R.id.btnSurah:
                if (item == 12) {
                    PostMainSmallActivity.isData = false;
                    startActivity(new Intent(PostMainExtraLargeAct.this, PostMainSmallActivity.class));
                    finish();
                }
                break;

            case R.id.btnprevious:
                if (item == 12) {
                    PostMainSmallActivity.isData = false;
                    startActivity(new Intent(PostMainExtraLargeAct.this, PostMainSmallActivity.class));
                    finish();
                }
                break;

            case R.id.btnnext:
                if (item == 12) {
                    PostMainSmallActivity.isData = false;
                    startActivity(new Intent(PostMainExtraLargeAct.this, PostMainSmallActivity.class));
                    finish();
                }
                break;


            case R.id.btnSave:
                // On M and above nothing is saved here. The save happens in
                // onRequestPermissionsResult under request code 23, and only if the permission is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    saveBitmap1(takeScreenshot());
                }
                break;

            case R.id.btnShare:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 24 routes the result to the save-then-share branch of
                    // onRequestPermissionsResult.
                    requestStoragePermission1();
                } else {
                    // The share intent is started only when the image was written, so sharePath
                    // points at a fresh file.
                    if (saveBitmap2(takeScreenshot())) {
                        startActivity(createShareIntent());
                    }
                }
                break;

            case R.id.btnBack:
                // Goes through the overridden onBackPressed below, which sets isData and opens
                // PostSurahDataActivity.
                onBackPressed();
                break;
            case R.id.home:
                Intent goHome = new Intent(getApplicationContext(), Main2Activity.class);
                // CLEAR_TOP brings an existing Main2Activity in the task forward and removes the
                // activities above it.
                goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goHome);
                finish();
                break;
        }
    }

    private void requestStoragePermission() {

        // The rationale result is discarded, so the request is issued on every tap. If the
        // permission is already held, the callback still arrives with a granted result and the
        // save proceeds.
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 23);

    }

    private void requestStoragePermission1() {

        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 24);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults can be empty when the permission interaction is cancelled, so the length
        // check comes before reading index 0.
        if (requestCode == 23) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmap1(takeScreenshot());
            } else {
                Toast.makeText(this, "You Denied Permission to save Post in Gallery", Toast.LENGTH_LONG).show();

            }
        }
        if (requestCode == 24) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (saveBitmap2(takeScreenshot())) {
                    startActivity(createShareIntent());
                }
            } else {
                Toast.makeText(this, "You Denied Permission", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // isData is set to true before PostSurahDataActivity starts, which is the opposite of the
        // navigation buttons.
        PostMainSmallActivity.isData = true;
        startActivity(new Intent(PostMainExtraLargeAct.this, PostSurahDataActivity.class));
        finish();
        // finish() has already been called, so super.onBackPressed here also targets an activity
        // that is finishing.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also runs after the navigation buttons set isData to false and call finish(), so
        // their false value lasts only until this instance is destroyed.
        PostMainSmallActivity.isData = true;
    }


}
