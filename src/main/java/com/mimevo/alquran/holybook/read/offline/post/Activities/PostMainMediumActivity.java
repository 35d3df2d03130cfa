/*
 * Shows one stored verse as a shareable image post. The Arabic text, translation, surah name and
 * ayah number are read from default SharedPreferences and drawn on one of four layouts, with font
 * size and stroke chosen by text length. The shared index item says which layout is shown, and
 * takeScreenshot uses it to pick the container to capture. Each setContentView replaces the whole
 * view tree, so SwitchLayout1 must run right after it to find the views again, refill them and
 * reattach listeners. Save writes a timestamped PNG and adds it to the gallery. Share overwrites
 * one file and sends it through a FileProvider URI.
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

public class PostMainMediumActivity extends Activity implements View.OnClickListener {
    /**
     * The file written by saveBitmap2 and read by createShareIntent; it stays null until the first
     * share.
     */
    File sharePath;

    // index of the currently shown post layout
    int item;

    String arabicData;
    String urduData;
    String suraName;
    String ayatNo;
    /**
     * Set true only by the btnSurah branch, which moves item one step past the layout it shows.
     * takeScreenshot steps item back once and clears the flag.
     */
    public boolean bolItem = false;
    /**
     * Indexed by item, so item must stay in 0..3; next and previous wrap it to keep it there.
     */
    public static final int[] LAYOUT = {
            R.layout.post_fourth_layout,
            R.layout.post_fifth_layout,
            R.layout.post_sixth_layout,
            R.layout.post_seventh_layout,
    };
    public StrokeTextView tvArabic;
    public StrokeTextView tvUrdu;
    public StrokeTextView tvbottomline;
    TextView tvSurahRef;
    TextView tvAyatRef;
    Button btnSurah;
    Button btnSave;
    Button btnShare;
    Button btnBack;
    Button btnnext;
    Button btnprevious;
    LinearLayout Lin_fourth;
    LinearLayout Lin_fifth;
    LinearLayout Lin_sixth;
    LinearLayout Lin_seventh;
    Context context;
    Typeface jameeLf1;
    Typeface alMushf1;
    Typeface badrBf1;
    SharedPreferences myPrefrence;
    /**
     * Index into PostUtilclass.bottomline, read from the "langPos" preference with 0 as the
     * default.
     */
    int posTrans;
    ImageView home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Hides the status bar so the post fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);



        // A transparent window background, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable
                (Color.parseColor("#00000000")));

        myPrefrence = PreferenceManager.getDefaultSharedPreferences(PostMainMediumActivity.this);

        posTrans = myPrefrence.getInt("langPos", 0);


        // Starts at 0, the layout shown, with bolItem false, so next and previous step from it and
        // the first takeScreenshot captures Lin_fourth.
        item = 0;
        setContentView(R.layout.post_fourth_layout);
        context = PostMainMediumActivity.this;
        // If an asset fails to load, the exception is swallowed, and that typeface and any after
        // it stay null.
        try {
            jameeLf1 = Typeface.createFromAsset(context.getAssets(), "fonts/jameelNaltaleq.ttf");
            alMushf1 = Typeface.createFromAsset(context.getAssets(), "fonts/Al_Mushaf.ttf");
            badrBf1 = Typeface.createFromAsset(context.getAssets(), "fonts/badr-lt-bold-regular-1.ttf");

        } catch (Exception e) {
            e.getMessage();
        }
        // init must run first, because SurahRef, AyatRef and GetData all work on the views it
        // finds. GetData also needs myPrefrence and the typefaces set above.
        init();
        SurahRef();
        AyatRef();
        GetData();
        btnSurah.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnprevious.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        home.setOnClickListener(this);
    }

    private void init() {
        // Finds the views in post_fourth_layout. SwitchLayout1 does the same for the other
        // layouts.
        home = findViewById(R.id.home);
        tvArabic = findViewById(R.id.tvArabic);
        tvUrdu = findViewById(R.id.tvUrdu);
        tvbottomline = findViewById(R.id.bottomline);
        tvSurahRef = findViewById(R.id.tvSurahRef);
        btnprevious = findViewById(R.id.btnprevious);
        btnnext = findViewById(R.id.btnnext);
        btnnext.setVisibility(View.VISIBLE);
        btnprevious.setVisibility(View.VISIBLE);
        tvAyatRef = findViewById(R.id.tvAyatRef);
        btnSurah = findViewById(R.id.btnSurah);
        btnSave = findViewById(R.id.btnSave);
        btnShare = findViewById(R.id.btnShare);
        btnBack = findViewById(R.id.btnBack);
        btnSurah.setVisibility(View.GONE);
        Lin_fourth = findViewById(R.id.Lin_fourth);
    }

    /**
     * Missing preference keys give empty strings, so an empty post still shows without error.
     */
    private void GetData() {
        arabicData = myPrefrence.getString("key1_arabicD", "");
        urduData = myPrefrence.getString("key1_urduD", "");
        suraName = myPrefrence.getString("key1_suraN", "");
        ayatNo = myPrefrence.getString("key1_ayatN", "");

        tvArabic.setText(arabicData);
        // The leading space counts toward the length that urduTextSize measures. For example, a
        // 30-character translation is measured as 31 and falls into the 30sp band.
        tvUrdu.setText(" "+urduData);
        tvSurahRef.setText(suraName);
        tvAyatRef.setText(ayatNo);

        // posTrans must be a valid index into PostUtilclass.bottomline, or this throws.
        tvbottomline.setText(PostUtilclass.bottomline[posTrans]);
        tvbottomline.setTextColor(Color.parseColor("#000000"));
        tvbottomline.setStrokeWidth(3);
        tvbottomline.setStrokeColor(Color.parseColor("#ffffff"));

        // Sizing runs after setText because both size methods measure the text now in the view.
        arabicTextProperty();
        arabicTextSize();
        urduTextSize();
        urduTextProperty();
    }



    public void arabicTextProperty() {
        tvArabic.setTextColor(Color.parseColor("#ce181e"));
        tvArabic.setTypeface(alMushf1);
        tvArabic.setStrokeColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Picks size and stroke from the first band the length fits. For example, 45 characters gives
     * size 40 and stroke 13. From 351 characters on, the font also switches to badrBf1.
     */
    private void arabicTextSize() {
        int lengthA = (tvArabic.getText().length());

        if (lengthA <= 15) {
            tvArabic.setTextSize(62);
            tvArabic.setStrokeWidth(14);
        } else if (lengthA <= 30) {
            tvArabic.setTextSize(47);
            tvArabic.setStrokeWidth(14);
        } else if (lengthA <= 50) {
            tvArabic.setTextSize(40);
            tvArabic.setStrokeWidth(13);
        } else if (lengthA <= 70) {
            tvArabic.setTextSize(33);
            tvArabic.setStrokeWidth(13);
        } else if (lengthA <= 100) {
            tvArabic.setTextSize(28);
            tvArabic.setStrokeWidth(12);
        } else if (lengthA <= 120) {
            tvArabic.setTextSize(28);
            tvArabic.setStrokeWidth(9);
        } else if (lengthA <= 150) {
            tvArabic.setTextSize(26);
            tvArabic.setStrokeWidth(7);
        } else if (lengthA <= 170) {
            tvArabic.setTextSize(25);
            tvArabic.setStrokeWidth(7);
        } else if (lengthA <= 200) {
            tvArabic.setTextSize(24);
            tvArabic.setStrokeWidth(7);
        } else if (lengthA <= 250) {
            tvArabic.setTextSize(22);
            tvArabic.setStrokeWidth(7);
        } else if (lengthA <= 300) {
            tvArabic.setTextSize(19);
            tvArabic.setStrokeWidth(7);
        } else if (lengthA <= 350) {
            tvArabic.setTextSize(18);
            tvArabic.setStrokeWidth(5);
        } else if (lengthA <= 400) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(16);
            tvArabic.setStrokeWidth(5);
        } else if (lengthA <= 500) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(15);
            tvArabic.setStrokeWidth(3);
        }
        else
        {
            // Text over 500 characters hands off to PostMainLargeActivity. finish() does not
            // return from the caller, so the rest of GetData or SwitchLayout1 still runs on this
            // activity.
            startActivity(new Intent(PostMainMediumActivity.this, PostMainLargeActivity.class));
            finish();
        }

    }

    public void urduTextProperty() {
        tvUrdu.setTextColor(Color.parseColor("#007236"));
        tvUrdu.setTypeface(jameeLf1);
        tvUrdu.setStrokeColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Sizes are set in SP explicitly. For example, a length of 120 lands in the 101..150 band:
     * 22sp with stroke 7.
     */
    private void urduTextSize() {
        int lengthU = (tvUrdu.getText().length());

        if (lengthU <= 30) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
            tvUrdu.setStrokeWidth(9);
        } else if (lengthU <= 70) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            tvUrdu.setStrokeWidth(9);
        } else if (lengthU <= 100) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,27);
            tvUrdu.setStrokeWidth(8);
        } else if (lengthU <= 150) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tvUrdu.setStrokeWidth(7);
        } else if (lengthU <= 200) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tvUrdu.setStrokeWidth(7);
        } else if (lengthU <= 250) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tvUrdu.setStrokeWidth(6);
        } else if (lengthU <= 300) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tvUrdu.setStrokeWidth(6);
        } else if (lengthU <= 401) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            tvUrdu.setStrokeWidth(6);
        } else if (lengthU <= 450) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tvUrdu.setStrokeWidth(4);
        } else if (lengthU <= 600) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            tvUrdu.setStrokeWidth(4);
        } else if (lengthU <= 700) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tvUrdu.setStrokeWidth(2);
        } else if (lengthU <= 800) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            tvUrdu.setStrokeWidth(2);
        } else
            {
            // Above 800 characters only the size changes, and the stroke width keeps whatever it
            // already had.
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
        }
    }

    public void SurahRef() {
        tvSurahRef.setTextColor(Color.parseColor("#007236"));
        tvSurahRef.setTextSize(18);
        tvSurahRef.setTypeface(badrBf1);
    }

    public void AyatRef() {
        tvAyatRef.setTextColor(Color.parseColor("#007236"));
        tvAyatRef.setTextSize(18);
        tvAyatRef.setTypeface(badrBf1);
    }


    /**
     * Inserts a MediaStore row pointing at the file's path, so gallery apps list the saved image.
     */
    private void galleryRefresh(File imagePath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, imagePath.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public void saveBitmap1(Bitmap bitmap) {
        // Saves go to an AlQuran folder at the external storage root, which is created on first
        // use.
        File filepath = new File(Environment.getExternalStorageDirectory().toString() + "/AlQuran/");
        if (!filepath.exists()) {
            filepath.mkdirs();
        }

        // The name ends in .png and the bytes are written as PNG below. The MediaStore entry
        // declares image/png to match the bytes.
        File file = new File(filepath, "Ayat_" + System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Inserts the MediaStore entry for this path once the file itself is written.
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
     * Returns true only when the PNG was fully written, and callers start the share only in that
     * case.
     */
    public boolean saveBitmap2(Bitmap bitmap) {
        // Uses a separate PhotoLog folder, so shared images never land in the saved-posts folder.
        File filepath = new File(Environment.getExternalStorageDirectory().toString() + "/PhotoLog/");
        if (!filepath.exists()) {
            filepath.mkdirs();
        }

        // Every share overwrites this same file. createShareIntent reads sharePath, so this must
        // run before it, and only once it returns true.
        sharePath = new File(filepath, "/myPost.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(sharePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    private Intent createShareIntent() {
        // The authority string must match a FileProvider declared for this package, and sharePath
        // must lie under one of its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri shareFileUri = FileProvider.getUriForFile(PostMainMediumActivity.this,
                getApplicationContext().getPackageName() + ".com.almuslim.provider",
                sharePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        // Lets the receiving app read the content URI without any storage permission of its own.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }

    /**
     * Returns the drawing cache of the outer container of the current layout. Each container is
     * looked up again here because setContentView has replaced the view tree. Any item outside
     * 0..2 falls to the last branch.
     */
    public Bitmap takeScreenshot() {
        if (bolItem) {
            // Undoes the extra step the btnSurah branch made, so the capture matches the layout on
            // screen.
            item--;
        }
        if (item == 0) {
            bolItem = false;
            Lin_fourth = findViewById(R.id.Lin_fourth);
            Lin_fourth.setDrawingCacheEnabled(true);
            return Lin_fourth.getDrawingCache();

        } else if (item == 1) {
            bolItem = false;
            Lin_fifth = findViewById(R.id.Lin_fifth);
            Lin_fifth.setDrawingCacheEnabled(true);
            return Lin_fifth.getDrawingCache();

        } else if (item == 2) {
            bolItem = false;
            Lin_sixth = findViewById(R.id.Lin_sixth);
            Lin_sixth.setDrawingCacheEnabled(true);
            return Lin_sixth.getDrawingCache();

        } else {
            bolItem = false;
            Lin_seventh = findViewById(R.id.Lin_seventh);
            Lin_seventh.setDrawingCacheEnabled(true);
            return Lin_seventh.getDrawingCache();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSurah:
                // Shows LAYOUT[item] and then moves item past it. At item 4 it hands off to
                // PostMainLargeActivity instead.
                if (item <= 3) {
                    setContentView(LAYOUT[item]);
                    SwitchLayout1();
                    item++;
                    bolItem = true;
                } else {
                    startActivity(new Intent(PostMainMediumActivity.this, PostMainLargeActivity.class));
                    finish();
                }
                break;
            case R.id.btnSave:
                //Checking the Android Version for RunTime Permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    saveBitmap1(takeScreenshot());
                }
                break;
            case R.id.btnShare:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission1();
                } else {
                    if (saveBitmap2(takeScreenshot())) {
                        startActivity(createShareIntent());
                    }
                }
                break;
            case R.id.btnnext:
                // Wraps forward: from item 3, it goes to 4 and is reset to 0.
                item++;
                if (item > 3) {
                    item = 0;
                }
                setContentView(LAYOUT[item]);
                SwitchLayout1();
                break;
            case R.id.btnprevious:
                // Wraps backward: from item 0, it goes to -1 and is set to 3.
                item--;
                if (item < 0) {
                    item = 3;
                }
                setContentView(LAYOUT[item]);
                SwitchLayout1();
                break;
            case R.id.home:
                Intent intent1 = new Intent(getApplicationContext(), Main2Activity.class);
                // CLEAR_TOP drops any activities above an existing Main2Activity in the task, then
                // this one finishes.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    private void requestStoragePermission1() {
        ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 24 routes the result to the share branch of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 24);
    }

    private void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 23 routes the result to the save branch of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 23);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 23) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmap1(takeScreenshot());

            }
            //If permission is not granted
            else {
                Toast.makeText(this, "You Denied Permission to save Post in Gallery", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == 24) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same order as the direct path: write the file first, and build the intent only
                // if the write succeeded.
                if (saveBitmap2(takeScreenshot())) {
                    startActivity(createShareIntent());
                }
            }
            //If permission is not granted
            else {
                Toast.makeText(this, "You Denied Permission", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Must follow every setContentView, because the old view references point at views that have
     * been detached. The bottom line here is drawn in a different colour from GetData's.
     */
    private void SwitchLayout1() {
        home = findViewById(R.id.home);
        tvArabic = findViewById(R.id.tvArabic);
        tvUrdu = findViewById(R.id.tvUrdu);
        tvSurahRef = findViewById(R.id.tvSurahRef);
        tvAyatRef = findViewById(R.id.tvAyatRef);
        btnprevious = findViewById(R.id.btnprevious);
        btnnext = findViewById(R.id.btnnext);
        btnnext.setVisibility(View.VISIBLE);
        btnprevious.setVisibility(View.VISIBLE);
        tvbottomline= findViewById(R.id.bottomline);
        tvbottomline.setText(PostUtilclass.bottomline[posTrans]);
        tvbottomline.setTextColor(Color.parseColor("#ff00d4"));
        tvbottomline.setStrokeWidth(3);
        tvbottomline.setStrokeColor(Color.parseColor("#ffffff"));
        btnSurah = findViewById(R.id.btnSurah);
        btnSave = findViewById(R.id.btnSave);
        btnShare = findViewById(R.id.btnShare);
        btnBack = findViewById(R.id.btnBack);
        btnSurah.setVisibility(View.GONE);

        tvArabic.setText(arabicData);
        tvUrdu.setText(" "+urduData);
        tvSurahRef.setText(suraName);
        tvAyatRef.setText(ayatNo);

        arabicTextProperty();
        arabicTextSize();
        urduTextSize();
        urduTextProperty();
        SurahRef();
        AyatRef();

        btnSurah.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnprevious.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        home.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // Sets the static flag before leaving, so the activity started next can read it. onDestroy
        // sets it again, so the flag is set however this activity ends.
        PostMainSmallActivity.isData = true;
        Intent intent = new Intent(PostMainMediumActivity.this, PostSurahDataActivity.class);
        // CLEAR_TOP brings an existing PostSurahDataActivity forward instead of stacking a new one
        // on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PostMainSmallActivity.isData = true;
    }
}
