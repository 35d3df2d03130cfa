/*
 * Shows one stored verse, its translation, surah name and ayat number, read from default
 * SharedPreferences, on one of seven post layouts, and saves or shares the visible layout as a
 * PNG. The field item (1 to 7) records which LAYOUT entry is on screen. Next and previous change
 * item, call setContentView, then call SwitchLayout1 to rebind and restyle the new views.
 * takeScreenshot reads item to pick the container to capture. On Android M and later, save and
 * share first request write permission and do their work in onRequestPermissionsResult, where
 * saveBitmap2 sets sharePath before createShareIntent reads it.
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

public class PostMainLargeActivity extends Activity implements View.OnClickListener {

    /**
     * The seven layouts a post can be drawn on, indexed 0 to 6. The code maps item 1 to LAYOUT[0]
     * through item 7 to LAYOUT[6], and onCreate starts on LAYOUT[0] with item 1.
     */
    public static final int[] LAYOUT = {
            R.layout.post_eight_layout,
            R.layout.post_nine_layout,
            R.layout.post_ten_layout,
            R.layout.post_eleven_layout,
            R.layout.post_twelve_layout,
            R.layout.post_thirteen_layout,
            R.layout.post_fourteen_layout,
    };
    /**
     * These are bound again after every setContentView, because each layout inflates its own
     * copies of these views.
     */
    public StrokeTextView tvArabic, tvUrdu,tvbottomline;
    Button btnSurah, btnSave, btnShare,btnBack,btnnext,btnprevious;
    TextView tvSurahRef, tvAyatRef;
    /**
     * These are capture roots, one per layout. takeScreenshot finds only the one for the current
     * item, so the others can hold views from a layout that has since been replaced.
     */
    LinearLayout Lin_eight,Lin_nine,Lin_ten,Lin_eleven,Lin_twelve,Lin_thirteen,Lin_fourteen;
    ImageView home;
    /**
     * These are filled once from preferences in GetData and reused by SwitchLayout1, so switching
     * layouts never reads preferences again.
     */
    String arabicData, urduData, suraName, ayatNo;

    /**
     * These stay null if loading any font asset throws, because the catch only discards the
     * message.
     */
    Typeface jameeLf1,alMushf1,badrBf1;
    /**
     * item is the 1-based number of the layout on screen, kept in 1..7 by next and previous.
     * posTrans indexes PostUtilclass.bottomline and comes from the "langPos" preference,
     * defaulting to 0.
     */
    int item = 1, posTrans ;
    SharedPreferences myPrefrence;
    /**
     * saveBitmap2 sets this and createShareIntent reads it. It stays null until the first
     * successful share save path runs.
     */
    File sharePath;
    /**
     * This holds the activity itself and is used only for asset access in onCreate.
     */
    Context c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This gives a full-screen window with a fully transparent background, drawn behind the
        // inflated post layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        myPrefrence = PreferenceManager.getDefaultSharedPreferences(PostMainLargeActivity.this);
        // posTrans is read before any view is bound, because GetData and SwitchLayout1 both use it
        // to choose the bottom line text.
        posTrans = myPrefrence.getInt("langPos", 0);
        // The first layout is set before init, because findViewById only finds views in the
        // current content view. This matches item starting at 1.
        setContentView(R.layout.post_eight_layout);
        c = this;
        //Font
        try {
            // Fonts must load before SurahRef, AyatRef and GetData run, because those methods
            // apply these typefaces.
            jameeLf1 = Typeface.createFromAsset(c.getAssets(), "fonts/jameelNaltaleq.ttf");
            alMushf1 = Typeface.createFromAsset(c.getAssets(), "fonts/Al_Mushaf.ttf");
            badrBf1 = Typeface.createFromAsset(c.getAssets(), "fonts/badr-lt-bold-regular-1.ttf");

        } catch (Exception e) {
            e.getMessage();
        }

        // The order matters. init binds the views, SurahRef and AyatRef style the references, and
        // GetData fills and sizes the text, so each step needs the views from init.
        init();
        SurahRef();
        AyatRef();
        GetData();

        // Listeners are attached only after init has bound the buttons. SwitchLayout1 attaches
        // them again for each new layout.
        btnSurah.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnprevious.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        home.setOnClickListener(this);
    }

    /**
     * Binds views of post_eight_layout. Lin_eight is the capture root for item 1; each container
     * is looked up again when captured.
     */
    private void init() {
        home = findViewById(R.id.home);
        tvArabic = findViewById(R.id.tvArabic);
        tvUrdu = findViewById(R.id.tvUrdu);
        tvbottomline = findViewById(R.id.bottomline);
        tvSurahRef = findViewById(R.id.tvSurahRef);
        tvAyatRef = findViewById(R.id.tvAyatRef);
        btnSurah = findViewById(R.id.btnSurah);
        btnprevious = findViewById(R.id.btnprevious);
        btnnext = findViewById(R.id.btnnext);
        btnSave = findViewById(R.id.btnSave);
        btnShare = findViewById(R.id.btnShare);
        btnBack = findViewById(R.id.btnBack);
        // btnSurah is hidden on every layout, so layout changes come from next and previous.
        btnSurah.setVisibility(View.GONE);
        btnnext.setVisibility(View.VISIBLE);
        btnprevious.setVisibility(View.VISIBLE);
        // This binds the capture root for item 1. takeScreenshot looks it up again anyway.
        Lin_eight=findViewById(R.id.Lin_eight);

    }

    /**
     * Missing preference keys default to "", which leaves the views empty and puts both text
     * sizers in their largest tier.
     */
    private void GetData() {
        arabicData = myPrefrence.getString("key1_arabicD", "");
        urduData = myPrefrence.getString("key1_urduD", "");
        suraName = myPrefrence.getString("key1_suraN", "");
        ayatNo = myPrefrence.getString("key1_ayatN", "");
        tvArabic.setText(arabicData);
        // The translation gets a leading space, which counts toward the length urduTextSize
        // measures. A 30-character translation becomes 31 characters and drops from the 42sp tier
        // to 32sp.
        tvUrdu.setText(" "+urduData);
        tvSurahRef.setText(suraName);
        tvAyatRef.setText(ayatNo);
        tvbottomline.setText(PostUtilclass.bottomline[posTrans]);
        // On the first layout the bottom line is black with a white 3-pixel stroke. SwitchLayout1
        // uses a different fill colour for every later layout.
        tvbottomline.setTextColor(Color.parseColor("#000000"));
        tvbottomline.setStrokeWidth(3.0f);
        tvbottomline.setStrokeColor(Color.parseColor("#ffffff"));
        urduTextSize();
        urduTextProperty();
        // arabicTextProperty must run before arabicTextSize. The property call sets the Al_Mushaf
        // typeface, and the sizer swaps in badrBf1 only for texts over 350 characters, so the
        // reverse order would undo that swap.
        arabicTextProperty();
        arabicTextSize();
    }
    /**
     * This sets colour, typeface and stroke colour only. Size and stroke width come from
     * arabicTextSize.
     */
    public void arabicTextProperty() {
        tvArabic.setTextColor(Color.parseColor("#ce181e"));
        tvArabic.setTypeface(alMushf1);
        tvArabic.setStrokeColor(Color.parseColor("#FFFFFF"));

    }

    /**
     * Picks size and stroke width from the first tier whose bound the Arabic length does not
     * exceed. Bounds are inclusive, so 50 characters gives 40 and 13, and 51 gives 36 and 13.
     * Above 350 characters it also switches to the badrBf1 typeface. Below that it leaves the
     * typeface as set before the call.
     */
    private void arabicTextSize() {
        int length = tvArabic.getText().length();
        if (length <= 15) {
            tvArabic.setTextSize(64);
            tvArabic.setStrokeWidth(14);
        } else if (length <= 30) {
            tvArabic.setTextSize(48);
            tvArabic.setStrokeWidth(14);
        } else if (length <= 50) {
            tvArabic.setTextSize(40);
            tvArabic.setStrokeWidth(13);
        } else if (length <= 70) {
            tvArabic.setTextSize(36);
            tvArabic.setStrokeWidth(13);
        } else if (length <= 100) {
            tvArabic.setTextSize(28);
            tvArabic.setStrokeWidth(12);
        } else if (length <= 120) {
            tvArabic.setTextSize(28);
            tvArabic.setStrokeWidth(9);
        } else if (length <= 150) {
            tvArabic.setTextSize(26);
            tvArabic.setStrokeWidth(7);
        } else if (length <= 170) {
            tvArabic.setTextSize(26);
            tvArabic.setStrokeWidth(7);
        } else if (length <= 200) {
            tvArabic.setTextSize(25);
            tvArabic.setStrokeWidth(7);
        } else if (length <= 250) {
            tvArabic.setTextSize(25);
            tvArabic.setStrokeWidth(7);
        } else if (length <= 300) {
            tvArabic.setTextSize(23);
            tvArabic.setStrokeWidth(7);
        } else if (length <= 350) {
            tvArabic.setTextSize(22);
            tvArabic.setStrokeWidth(6);
        } else if (length <= 400) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(20);
            tvArabic.setStrokeWidth(6);
        } else if (length <= 500) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(18);
            tvArabic.setStrokeWidth(4);
        } else if (length <= 600) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(17);
            tvArabic.setStrokeWidth(3);
        } else if (length <= 660) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(16);
            tvArabic.setStrokeWidth(2);
        } else if (length <= 750) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(15);
            tvArabic.setStrokeWidth(2);
        } else if (length <= 800) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(14);
            tvArabic.setStrokeWidth(2);
        } else {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tvArabic.setStrokeWidth(1);
        }

    }
    /**
     * This styles the translation view. It does not touch size or stroke width, so calling it
     * after urduTextSize keeps the sizes chosen there.
     */
    public void urduTextProperty() {
        tvUrdu.setTextColor(Color.parseColor("#007236"));
        tvUrdu.setTypeface(jameeLf1);
        tvUrdu.setStrokeColor(Color.parseColor("#FFFFFF"));

    }

    /**
     * Tiers work like arabicTextSize but are measured on the space-prefixed translation. For
     * example, 251 characters falls in the 300 tier, giving 19sp and stroke 5.
     */
    private void urduTextSize() {
        int length = tvUrdu.getText().length();
        if (length <= 30) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            tvUrdu.setStrokeWidth(9);
        } else if (length <= 70) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            tvUrdu.setStrokeWidth(9);
        } else if (length <= 100) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            tvUrdu.setStrokeWidth(8);
        } else if (length <= 150) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tvUrdu.setStrokeWidth(7);
        } else if (length <= 200) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tvUrdu.setStrokeWidth(7);
        } else if (length <= 250) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvUrdu.setStrokeWidth(6);
        } else if (length <= 300) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvUrdu.setStrokeWidth(5);
        } else if (length <= 401) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvUrdu.setStrokeWidth(6);
        } else if (length <= 450) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvUrdu.setStrokeWidth(5);
        } else if (length <= 600) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvUrdu.setStrokeWidth(4);
        } else if (length <= 700) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvUrdu.setStrokeWidth(2);
        } else if (length <= 800) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvUrdu.setStrokeWidth(2);
        } else if (length <= 1050) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvUrdu.setStrokeWidth(2);
        } else {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        }
    }

    /**
     * SurahRef and AyatRef restore the default reference style. The btnSurah branch in onClick
     * relies on this after it turns both references white for item 5.
     */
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
     * Registers the path with MediaStore so the image appears in the gallery. The MIME type
     * matches the PNG encoding used in the save methods.
     */
    private void galleryRefresh(File file) {
        // The MediaStore row points at the written file by its absolute path in the DATA column,
        // so the file must already exist and be complete when this is called.
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }


    public void saveBitmap1(Bitmap bitmap) {
        // Saves go to an "AlQuran" folder under the external storage root. The mkdirs result is
        // not checked, so a missing folder shows up later as the FileNotFoundException branch.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/AlQuran/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // A millisecond timestamp in the name gives each save its own file, unlike saveBitmap2,
        // which reuses one name.
        File imageFile = new File(folder, "Ayat_" + System.currentTimeMillis() + ".png");

        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // The gallery entry is added only after the stream is flushed and closed, so it points
            // at a fully written image.
            galleryRefresh(imageFile);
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
     * Always writes the same file, so each share overwrites the last one. Sets sharePath, which
     * createShareIntent reads, so this must run first, and returns whether the image was written.
     */
    public boolean saveBitmap2(Bitmap bitmap) {
        // Share images use a separate "PhotoLog" folder under external storage, kept apart from
        // the gallery saves.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/PhotoLog/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        sharePath = new File(folder,"/myPost" + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(sharePath);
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

    /**
     * This turns sharePath into a content URI through FileProvider, using an authority built from
     * the package name plus a fixed suffix. getUriForFile throws IllegalArgumentException if the
     * file is outside the paths configured for that provider. The read grant lets the receiving
     * app open the URI without storage permission.
     */
    private Intent createShareIntent() {
        Uri uri = FileProvider.getUriForFile
                (PostMainLargeActivity.this,(getApplicationContext().getPackageName()
                        + ".com.almuslim.provider"), sharePath);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }

    /**
     * Each call looks the container up again, because setContentView replaces the whole view tree
     * and an older reference would belong to a detached layout. Any item outside 1..6 falls to the
     * last branch and captures Lin_fourteen. The returned bitmap is the view's own drawing cache,
     * which callers compress straight away.
     */
    public Bitmap takeScreenshot() {
        if (item == 1) {
            Lin_eight=findViewById(R.id.Lin_eight);
            Lin_eight.setDrawingCacheEnabled(true);
            return Lin_eight.getDrawingCache();
        } else if (item == 2) {
            Lin_nine=findViewById(R.id.Lin_nine);
            Lin_nine.setDrawingCacheEnabled(true);
            return Lin_nine.getDrawingCache();

        } else if (item == 3) {
            Lin_ten=findViewById(R.id.Lin_ten);
            Lin_ten.setDrawingCacheEnabled(true);
            return Lin_ten.getDrawingCache();

        }else if (item == 4) {
            Lin_eleven=findViewById(R.id.Lin_eleven);
            Lin_eleven.setDrawingCacheEnabled(true);
            return Lin_eleven.getDrawingCache();

        }  else if (item == 5) {
            Lin_twelve=findViewById(R.id.Lin_twelve);
            Lin_twelve.setDrawingCacheEnabled(true);
            return Lin_twelve.getDrawingCache();

        }else if (item == 6) {
            Lin_thirteen=findViewById(R.id.Lin_thirteen);
            Lin_thirteen.setDrawingCacheEnabled(true);
            return Lin_thirteen.getDrawingCache();

        } else {
            Lin_fourteen=findViewById(R.id.Lin_fourteen);
            Lin_fourteen.setDrawingCacheEnabled(true);
            return Lin_fourteen.getDrawingCache();

        }

    }

    @Override

    public void onClick(View v) {
        try
        {
            // The whole switch sits in a try that catches OutOfMemoryError from inflating or
            // capturing. The handler only requests garbage collection, so a click that runs out of
            // memory is dropped without feedback.
            switch (v.getId()) {
                case R.id.btnSurah:
                    // item is 1-based, so LAYOUT[item] is the layout after the current one. For
                    // example, item 4 shows LAYOUT[4] and then becomes 5. At item 7 this branch
                    // opens PostMainExtraLargeAct and finishes this activity instead.
                    if (item < 7) {
                        setContentView(LAYOUT[item]);
                        SwitchLayout1();
                        item++;
                    } else {
                        Intent intent = new Intent(PostMainLargeActivity.this, PostMainExtraLargeAct.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    // This test runs after the increment, so item 5 means LAYOUT[4] is showing.
                    // Only that layout gets white references. Every other layout gets the default
                    // style again.
                    if (item == 5){
                        tvSurahRef.setTextColor(Color.parseColor("#ffffff"));
                        tvAyatRef.setTextColor(Color.parseColor("#ffffff"));

                    }else {
                        SurahRef();
                        AyatRef();
                    }

                    break;

                case R.id.btnSave:
                    // From Android M on, saving is deferred. This call only requests permission,
                    // and onRequestPermissionsResult does the capture under REQUEST_STORAGE. Older
                    // versions capture and save immediately.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestStoragePermission();
                    } else {
                        saveBitmap1(takeScreenshot());
                    }
                    break;

                case R.id.btnShare:
                    // Share works like save, but uses REQUEST_STORAGE1. The share intent is
                    // started only if saveBitmap2 reports that the file was written, because
                    // createShareIntent needs sharePath.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestStoragePermission1();
                    } else {
                        if (saveBitmap2(takeScreenshot())) {
                            startActivity(createShareIntent());
                        }
                    }
                    break;

                case R.id.btnBack:
                    onBackPressed();
                    break;
                case R.id.btnnext:
                    // Wraps from 7 to 1; item 1 to 7 shows LAYOUT[0] to LAYOUT[6], as takeScreenshot
                    // reads it.
                    item++;
                    if (item > 7) {
                        item = 1;
                    }
                    // SwitchLayout1 must follow every setContentView, because the listeners and
                    // text live on views of the replaced layout.
                    setContentView(LAYOUT[item - 1]);
                    SwitchLayout1();

                    break;
                case R.id.btnprevious:
                    // Wraps from 1 to 7, the mirror of btnnext.
                    item--;
                    if (item < 1) {
                        item = 7;
                    }
                    // For example, item 1 goes to 0, wraps to 7, and shows LAYOUT[6],
                    // post_fourteen_layout.
                    setContentView(LAYOUT[item - 1]);
                    SwitchLayout1();

                    break;

                case R.id.home:
                    // CLEAR_TOP brings Main2Activity forward and removes activities above it, and
                    // finish also closes this one.
                    Intent i = new Intent(getApplicationContext(), Main2Activity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                    break;
            }
        }catch (OutOfMemoryError e){
            System.gc();
        }
    }
    /**
     * The two request codes let onRequestPermissionsResult tell whether the permission prompt came
     * from save or from share.
     */
    private static final int REQUEST_STORAGE = 23;
    /**
     * The rationale check's result is discarded, so the permission dialog is always requested
     * without any explanation shown first.
     */
    private void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);

    }
    private static final int REQUEST_STORAGE1 = 24;

    private void requestStoragePermission1() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE1);

    }

    /**
     * Only the first grant result is checked, since each request asks for one permission. An empty
     * array, as happens when the request is interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmap1(takeScreenshot());
            } else {
                Toast.makeText(this, "You Denied Permission to save Post in Gallery", Toast.LENGTH_LONG).show();
            }
        }
        // This is a separate if rather than else-if. The two codes differ, so at most one branch
        // runs for a given result.
        if (requestCode == REQUEST_STORAGE1)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (saveBitmap2(takeScreenshot())) {
                    startActivity(createShareIntent());
                }
            }
            else
            {
                Toast.makeText(this, "You Denied Permission", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Rebinds every view of the layout just set, refills the text from the cached fields, restyles
     * it and reattaches all listeners. It uses arabicTextSize and urduTextSize, not the selective
     * variants.
     */
    private void SwitchLayout1() {
        home=findViewById(R.id.home);
        tvArabic = findViewById(R.id.tvArabic);
        tvUrdu = findViewById(R.id.tvUrdu);
        tvSurahRef = findViewById(R.id.tvSurahRef);
        tvAyatRef = findViewById(R.id.tvAyatRef);
        btnprevious=findViewById(R.id.btnprevious);
        btnnext=findViewById(R.id.btnnext);
        btnnext.setVisibility(View.VISIBLE);
        btnprevious.setVisibility(View.VISIBLE);
        tvbottomline=findViewById(R.id.bottomline);
        // The bottom line text is chosen again by posTrans. Its fill colour here differs from the
        // black set in GetData, so only the first layout shows the black version.
        tvbottomline.setText(PostUtilclass.bottomline[posTrans]);
        tvbottomline.setTextColor(Color.parseColor("#ff00d4"));
        tvbottomline.setStrokeWidth(3.0f);
        tvbottomline.setStrokeColor(Color.parseColor("#ffffff"));
        btnSurah = findViewById(R.id.btnSurah);
        btnSave = findViewById(R.id.btnSave);
        btnShare = findViewById(R.id.btnShare);
        btnBack = findViewById(R.id.btnBack);
        // btnSurah stays hidden after every layout switch, as it does in init.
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

    /**
     * The tiers and values are the same as urduTextSize, including the last tier, which sets no
     * stroke width.
     */
    public void selectiveUrduTextSizenxtL() {
        int length = tvUrdu.getText().length();
        if (length <= 30) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            tvUrdu.setStrokeWidth(9);
        } else if (length <= 70) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            tvUrdu.setStrokeWidth(9);
        } else if (length <= 100) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            tvUrdu.setStrokeWidth(8);
        } else if (length <= 150) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tvUrdu.setStrokeWidth(7);
        } else if (length <= 200) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tvUrdu.setStrokeWidth(7);
        } else if (length <= 250) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvUrdu.setStrokeWidth(6);
        } else if (length <= 300) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvUrdu.setStrokeWidth(5);
        } else if (length <= 401) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvUrdu.setStrokeWidth(6);
        } else if (length <= 450) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvUrdu.setStrokeWidth(5);
        } else if (length <= 600) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvUrdu.setStrokeWidth(4);
        } else if (length <= 700) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvUrdu.setStrokeWidth(2);
        } else if (length <= 800) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvUrdu.setStrokeWidth(2);
        } else if (length <= 1050) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvUrdu.setStrokeWidth(2);
        } else {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        }
    }

    /**
     * Uses the same length bounds as arabicTextSize, but sizes from the 50-character tier upward
     * are larger. For example, 100 characters gives 37 here against 28 there. Like arabicTextSize,
     * it changes the typeface only above 350 characters.
     */
    private void selectiveArabicTextSizenxtL() {
        int length = tvArabic.getText().length();

        if (length <= 15) {
            tvArabic.setTextSize(64);
            tvArabic.setStrokeWidth(14);
        } else if (length <= 30) {
            tvArabic.setTextSize(48);
            tvArabic.setStrokeWidth(14);
        } else if (length <= 50) {
            tvArabic.setTextSize(44);
            tvArabic.setStrokeWidth(13);
        } else if (length <= 70) {
            tvArabic.setTextSize(41);
            tvArabic.setStrokeWidth(13);
        } else if (length <= 100) {
            tvArabic.setTextSize(37);
            tvArabic.setStrokeWidth(12);
        } else if (length <= 120) {
            tvArabic.setTextSize(33);
            tvArabic.setStrokeWidth(9);
        } else if (length <= 150) {
            tvArabic.setTextSize(30);
            tvArabic.setStrokeWidth(7);
        } else if (length <= 170) {
            tvArabic.setTextSize(28);
            tvArabic.setStrokeWidth(7);
        } else if (length <= 200) {
            tvArabic.setTextSize(28);
            tvArabic.setStrokeWidth(7);
        } else if (length <= 250) {
            tvArabic.setTextSize(25);
            tvArabic.setStrokeWidth(7);
        } else if (length <= 300) {
            tvArabic.setTextSize(23);
            tvArabic.setStrokeWidth(7);
        } else if (length <= 350) {
            tvArabic.setTextSize(22);
            tvArabic.setStrokeWidth(6);
        } else if (length <= 400) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(21);
            tvArabic.setStrokeWidth(6);
        } else if (length <= 500) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(19);
            tvArabic.setStrokeWidth(4);
        } else if (length <= 600) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(18);
            tvArabic.setStrokeWidth(3);
        } else if (length <= 660) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(17);
            tvArabic.setStrokeWidth(2);
        } else if (length <= 750) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(16);
            tvArabic.setStrokeWidth(2);
        } else if (length <= 800) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(15);
            tvArabic.setStrokeWidth(2);
        } else {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            tvArabic.setStrokeWidth(1);
        }
    }
    @Override
    public void onBackPressed() {

        // This sets a static flag on PostMainSmallActivity before returning to
        // PostSurahDataActivity, with CLEAR_TOP removing activities above it.
        PostMainSmallActivity.isData = true;
        Intent intent = new Intent(PostMainLargeActivity.this, PostSurahDataActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set again on destroy, so leaving through home or the extra-large screen also
        // sets it, not only the back button.
        PostMainSmallActivity.isData = true;
    }

}
