/*
 * Shows one ayah's Arabic text and its translation on one of fifteen decorative layouts indexed 0
 * to 14, and saves or shares the visible layout as a PNG. onCreate loads fonts and the last stored
 * ayah from preferences, init binds the views, and GetData reads the ayah from the launching
 * intent when isData is set, cleans the translation, stores it back and sizes the text by length.
 * Next and previous swap the content view to PostUtilclass.LAYOUT_ID[item], and SwitchLayout1
 * rebinds every view and applies one of four sizing sets. Save and share capture the root layout's
 * drawing cache through takeScreenshot. On API 23 and up they first go through the storage
 * permission callback, and then write to external storage, with share passing a FileProvider URI
 * on.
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

/**
 * onClick is attached to every button after each layout change, so all clicks pass through one
 * switch on the view id.
 */
public class PostMainSmallActivity extends Activity implements View.OnClickListener {

    /**
     * Stroke views for the Arabic text, the translation and the footer line. They are rebound
     * after every setContentView, so a reference kept from before a layout change points to a view
     * that is no longer on screen.
     */
    public StrokeTextView tvArabic, tvUrdu, tvbottomline;
    TextView tvSurahRef, tvAyatRef;
    Button btnSurah, btnBack, btnSave, btnShare, btnprevious, btnnext;
    Context c;
    ImageView home;
    File sharePath;
    Typeface jameeLf1, alMushf1, badrBf1;
    /**
     * bolItem is set when btnSurah has moved item past the layout it showed, and nxtprevitem once
     * next or previous has been used. takeScreenshot reads both to decide whether item must step
     * back by one before the capture.
     */
    public boolean bolItem = false, nxtprevitem = false;
    SharedPreferences myPrefrence;
    SharedPreferences.Editor editor;
    /**
     * Static, so every instance shares it. When it is true, GetData reads the ayah from the
     * launching intent; otherwise the values restored from preferences in onCreate stay.
     * onBackPressed and onDestroy set it back to true.
     */
    public static boolean isData = true;

    /**
     * The current ayah text, translation, surah name and ayah number, which SwitchLayout1 uses to
     * refill each new layout.
     */
    String arabicData, ayatNo, suraName, handleAllTrans;
    int position;
    /**
     * Translation language index from the preference langPos. It chooses the cleanup path in
     * GetData and indexes PostUtilclass.bottomline, so it must be a valid index into that array.
     */
    int posTrans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen plus a fully transparent window background, so only the layout's own drawing
        // shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        myPrefrence = PreferenceManager.getDefaultSharedPreferences(this);
        posTrans = myPrefrence.getInt("langPos", 0);

        setContentView(R.layout.post_first_layout);
        editor = myPrefrence.edit();

        // These are the values from the last ayah shown. GetData replaces them from the intent
        // when isData is true.
        arabicData = myPrefrence.getString("key1_arabicD", "");
        handleAllTrans = myPrefrence.getString("key1_urduD", "");
        suraName = myPrefrence.getString("key1_suraN", "");
        ayatNo = myPrefrence.getString("key1_ayatN", "");
        c = this;
        // A failed font load is caught and ignored, which leaves that Typeface field null for the
        // property methods that use it.
        try {
            jameeLf1 = Typeface.createFromAsset(c.getAssets(), "fonts/jameelNaltaleq.ttf");
            alMushf1 = Typeface.createFromAsset(c.getAssets(), "fonts/Al_Mushaf.ttf");
            badrBf1 = Typeface.createFromAsset(c.getAssets(), "fonts/badr-lt-bold-regular-1.ttf");

        } catch (Exception e) {
            e.getMessage();
        }

        // The order matters: init binds the views, SurahRef and AyatRef style the reference views,
        // and GetData fills and sizes the text, which needs the bound views.
        init();
        SurahRef();
        AyatRef();
        GetData();

        // Listeners go on the views bound by init. SwitchLayout1 repeats this after each layout
        // swap because the newly inflated views have no listeners.
        btnSurah.setOnClickListener(this);
        btnprevious.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        home.setOnClickListener(this);

    }


    /**
     * Binds the views of post_first_layout. btnSurah is hidden while next and previous are shown,
     * so layout changes on this screen come from next and previous.
     */
    private void init() {
        home = findViewById(R.id.home);
        tvArabic = findViewById(R.id.tvArabic);
        tvUrdu = findViewById(R.id.tvUrdu);
        tvbottomline = findViewById(R.id.bottomline);
        tvSurahRef = findViewById(R.id.tvSurahRef);
        tvAyatRef = findViewById(R.id.tvAyatRef);
        btnSurah = findViewById(R.id.btnSurah);
        btnSurah.setVisibility(View.GONE);

        btnprevious = findViewById(R.id.btnprevious);
        btnnext = findViewById(R.id.btnnext);

        btnSave = findViewById(R.id.btnSave);
        btnShare = findViewById(R.id.btnShare);
        btnBack = findViewById(R.id.btnBack);
        // Root of the first layout, the view captured when item is 0.
        Lin__first = findViewById(R.id.Lin__first);
        btnnext.setVisibility(View.VISIBLE);
        btnprevious.setVisibility(View.VISIBLE);


    }

    /**
     * Takes the ayah from intent extras when isData is true, then stores the result under the
     * key1_ preferences. Both paths then display the text and style it, so the preference values
     * show when the intent is not read.
     */
    private void GetData() {
        Intent data = getIntent();
        if (isData) {
            arabicData = data.getStringExtra("arabic");
            // Every capital Latin O in the Arabic text is replaced by a space.
            arabicData = arabicData.replace('O', ' ');

            // Language 0 has U+0672 removed and then its Arabic-Indic numbering stripped by
            // UrduAyah. Any other language only has its periods removed.
            if (posTrans == 0)

            {
                // The urdu and arabic extras must be present: getStringExtra returns null for a
                // missing key, and the replace call on it then throws.
                String urduData = data.getStringExtra("urdu");
                urduData = urduData.replace("\u0672", "");
                handleAllTrans = UrduAyah(urduData);
            } else {
                String urduData = data.getStringExtra("urdu");
                handleAllTrans = urduData.replace(".", "");

            }


            suraName = data.getStringExtra("suraName");
            ayatNo = data.getStringExtra("ayatNo");
            position = data.getIntExtra("position", 0);

        }

        // The translation is stored after NumRepl, so the preference holds it as displayed,
        // without the leading space. commit writes synchronously before the views are filled.
        SharedPreferences.Editor mEditor = myPrefrence.edit();
        mEditor.putString("key1_arabicD", arabicData);
        mEditor.putString("key1_urduD", NumRepl(handleAllTrans));
        mEditor.putString("key1_suraN", suraName);
        mEditor.putString("key1_ayatN", ayatNo);
        mEditor.commit();


        // The text must be set before the size methods below, because they pick sizes from the
        // current length. The leading space is counted in that length.
        tvArabic.setText(arabicData);
        tvUrdu.setText(" " + NumRepl(handleAllTrans));
        tvSurahRef.setText(suraName);
        tvAyatRef.setText(ayatNo);
        // posTrans indexes the footer text array, so its range is that of
        // PostUtilclass.bottomline.
        tvbottomline.setText(PostUtilclass.bottomline[posTrans]);

        tvbottomline.setTextColor(Color.parseColor("#000000"));
        tvbottomline.setStrokeWidth(3);
        tvbottomline.setStrokeColor(Color.parseColor("#ffffff"));

        // arabicTextSize may start PostMainMediumActivity and finish this one when the Arabic
        // exceeds 350 characters. The calls after it still run, because finish only schedules the
        // close.
        arabicTextSize();
        arabicTextProperty();
        urduTextSize();
        urduTextProperty();


    }

    public String UrduAyah(String urduData) {
        return urduData.replace("\u0661.", "").replace("\u0662.", "").replace("\u0663.", "").replace("\u0664.", "").replace("\u0665.", "").replace("\u0666.", "").replace("\u0667.", "").
                replace("\u0668.", "").replace("\u0669.", "").replace("\u0661.", "").replace("\u0661", "").replace("\u0662", "").replace("\u0663", "").replace("\u0664", "").replace("\u0665", "").
                replace("\u0666", "").replace("\u0667", "").replace("\u0668", "").replace("\u0669", "").replace("\u0660", "");


    }

    /**
     * Removes commas, semicolons and question marks, then ASCII digit-period pairs from "1." to
     * "10.", then bare digits 1 to 9, and last "0.". Example: "12. text" loses "2." and then the
     * bare 1, giving " text". A 0 with no period after it is kept, so "20 words" becomes "0
     * words".
     */
    public String NumRepl(String a) {
        return a.replace(",", "").replace(";", "").replace("?", "").replace("1.", "").
                replace("2.", "").replace("3.", "").replace("4.", "").
                replace("5.", "").replace("6.", "").replace("7.", "").
                replace("8.", "").replace("9.", "").replace("10.", "").
                replace("1", "").replace("2", "").replace("3", "").replace("4", "").
                replace("5", "").replace("6", "").replace("7", "").replace("8", "").
                replace("9", "").replace("0.", "");
    }


    /**
     * Red fill, alMushf1 and a white stroke. The stroke width comes from whichever size method
     * ran.
     */
    public void arabicTextProperty() {

        tvArabic.setTextColor(Color.parseColor("#ce181e"));
        tvArabic.setTypeface(alMushf1);
        tvArabic.setStrokeColor(Color.parseColor("#FFFFFF"));

    }

    /**
     * Picks a text size and a stroke width from the Arabic length, both shrinking as the text
     * grows. The one-argument setTextSize uses scaled pixels. Example: 120 characters passes the
     * bands up to 100 and gets 23 and 9.
     */
    private void arabicTextSize() {
        int ArabLength = tvArabic.getText().length();

        if (ArabLength <= 15) {
            tvArabic.setTextSize(60);
            tvArabic.setStrokeWidth(14);

        } else if (ArabLength <= 30) {

            tvArabic.setTextSize(44);
            tvArabic.setStrokeWidth(14);

        } else if (ArabLength <= 50) {
            tvArabic.setTextSize(38);
            tvArabic.setStrokeWidth(13);


        } else if (ArabLength <= 70) {
            tvArabic.setTextSize(35);
            tvArabic.setStrokeWidth(13);

        } else if (ArabLength <= 100) {
            tvArabic.setTextSize(24);
            tvArabic.setStrokeWidth(9);


        } else if (ArabLength <= 120) {
            tvArabic.setTextSize(23);
            tvArabic.setStrokeWidth(9);

        } else if (ArabLength <= 150) {

            tvArabic.setTextSize(22);
            tvArabic.setStrokeWidth(7);


        } else if (ArabLength <= 170) {
            tvArabic.setTextSize(21);
            tvArabic.setStrokeWidth(7);

        } else if (ArabLength <= 200) {
            tvArabic.setTextSize(20);
            tvArabic.setStrokeWidth(7);


        } else if (ArabLength <= 250) {
            tvArabic.setTextSize(19);
            tvArabic.setStrokeWidth(7);


        } else if (ArabLength <= 300) {

            tvArabic.setTextSize(18);
            tvArabic.setStrokeWidth(7);


        } else if (ArabLength <= 350) {
            tvArabic.setTextSize(17);
            tvArabic.setStrokeWidth(6);

        } else {

            // Past 350 characters the ayah goes to PostMainMediumActivity instead. No extras are
            // attached, CLEAR_TOP drops any activities above an existing instance of it, and this
            // activity finishes.
            Intent intent1 = new Intent(this, PostMainMediumActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);

            finish();

        }

    }

    /**
     * Above API 15 the translation uses jameeLf1; older versions use badrBf1. Green fill with a
     * white stroke in both cases.
     */
    public void urduTextProperty() {

        tvUrdu.setTextColor(Color.parseColor("#007236"));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            tvUrdu.setTypeface(jameeLf1);
        } else {
            tvUrdu.setTypeface(badrBf1);
        }
        tvUrdu.setStrokeColor(Color.parseColor("#FFFFFF"));

    }

    /**
     * Same banding idea as arabicTextSize, with explicit SP units and bands up to 800 characters.
     * Above 800 only the size changes, so the stroke width stays at the view's earlier value.
     * Example: 401 characters, leading space included, falls in the 401 band and gets 14 and 5.
     */
    private void urduTextSize() {
        int urduLength = tvUrdu.getText().length();
        if (urduLength <= 30) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            tvUrdu.setStrokeWidth(9);

        } else if (urduLength <= 70) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
            tvUrdu.setStrokeWidth(9);

        } else if (urduLength <= 100) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            tvUrdu.setStrokeWidth(8);

        } else if (urduLength <= 150) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tvUrdu.setStrokeWidth(7);

        } else if (urduLength <= 200) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvUrdu.setStrokeWidth(6);

        } else if (urduLength <= 250) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvUrdu.setStrokeWidth(6);

        } else if (urduLength <= 300) {

            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvUrdu.setStrokeWidth(6);

        } else if (urduLength <= 401) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvUrdu.setStrokeWidth(5);

        } else if (urduLength <= 450) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvUrdu.setStrokeWidth(4);

        } else if (urduLength <= 600) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvUrdu.setStrokeWidth(3);

        } else if (urduLength <= 700) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvUrdu.setStrokeWidth(2);

        } else if (urduLength <= 800) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvUrdu.setStrokeWidth(2);


        } else {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);

        }

    }


    /**
     * Green 18 sp badrBf1 styling. onClick calls it again to undo the colour overrides applied on
     * some layouts.
     */
    public void SurahRef() {
        tvSurahRef.setTextColor(Color.parseColor("#007236"));
        tvSurahRef.setTextSize(18);
        tvSurahRef.setTypeface(badrBf1);
    }

    /**
     * Same styling as SurahRef, applied to the ayah number view.
     */
    public void AyatRef() {
        tvAyatRef.setTextColor(Color.parseColor("#007236"));
        tvAyatRef.setTextSize(18);
        tvAyatRef.setTypeface(badrBf1);
    }


    /**
     * Registers the path and PNG MIME type with MediaStore so the image appears in the gallery.
     * It runs once the file is written.
     */
    private void galleryRefresh(File f) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Writes the bitmap to the AlQuran folder at the external storage root, registers it with
     * MediaStore and reports the outcome in a Toast. If the folder cannot be created, opening the
     * stream throws FileNotFoundException, which takes the not-saved path.
     */
    public void saveBitmap1(Bitmap bitmap) {
        File f = new File(Environment.getExternalStorageDirectory().toString() + "/AlQuran/");
        if (!f.exists())
            f.mkdirs();
        // A timestamp name gives each save its own file. The bitmap is encoded as PNG, matching
        // the .png suffix and the MIME type given to MediaStore.
        File file = new File(f, "Ayat_" + System.currentTimeMillis() + ".png");

        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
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
     * Returns true only when the PNG was written and the stream closed. Both exception paths fall
     * through to false, so callers skip sharing.
     */
    public boolean saveBitmap2(Bitmap bitmap) {
        File f = new File(Environment.getExternalStorageDirectory().toString() + "/PhotoLog/");
        if (!f.exists())
            f.mkdirs();
        // The fixed name means each share overwrites the previous image. createShareIntent reads
        // sharePath, so this method must run first, and only once it returns true.
        sharePath = new File(f, "/myPost.png");

        try {
            FileOutputStream out = new FileOutputStream(sharePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }

        return false;
    }

    /**
     * Turns sharePath into a content URI through FileProvider. The authority string must match a
     * provider declared for this app, or getUriForFile throws IllegalArgumentException.
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read that URI.
     */
    private Intent createShareIntent()
    {
        Uri shareFile = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".com.almuslim.provider",
                sharePath);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_STREAM, shareFile);
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return i;
    }

    /**
     * Index into PostUtilclass.LAYOUT_ID, 0 to 14. It starts at 0, the first layout on screen, with
     * bolItem false, so next and previous step from the shown layout.
     */
    int item = 0;
    /**
     * Root layouts of the fifteen designs, one per item value. takeScreenshot looks each one up
     * again on the current content view before using it.
     */
    LinearLayout Lin__first, Lin_second, Lin_third, Lin_fourth, Lin_fifth, Lin_sixth, Lin_seventh, Lin_eight, Lin_nine;
    LinearLayout Lin_ten, Lin_eleven, Lin_twelve, Lin_thirteen, Lin_fourteen, Lin_fifteen;

    /**
     * Returns the drawing cache of the root layout that matches item, after undoing the advance
     * made by btnSurah. Example: with item 0, btnSurah shows layout 0 and sets item to 1 with
     * bolItem true; a save then steps item back to 0 and captures Lin__first. Each branch clears
     * bolItem, so the step back happens once.
     */
    public Bitmap takeScreenshot() {
        if (bolItem && !nxtprevitem) {
            item--;
            nxtprevitem = false;
        }

        // findViewById searches the current content view, so the id for each index must belong to
        // the layout that setContentView installed last; otherwise the lookup gives null.
        if (item == 0) {
            bolItem = false;
            Lin__first = findViewById(R.id.Lin__first);
            Lin__first.setDrawingCacheEnabled(true);
            return Lin__first.getDrawingCache();

        } else if (item == 1) {
            bolItem = false;
            Lin_second = findViewById(R.id.Lin_second);
            Lin_second.setDrawingCacheEnabled(true);
            return Lin_second.getDrawingCache();

        } else if (item == 2) {
            bolItem = false;
            Lin_third = findViewById(R.id.Lin_third);
            Lin_third.setDrawingCacheEnabled(true);
            return Lin_third.getDrawingCache();
        } else if (item == 3) {
            bolItem = false;
            Lin_fourth = findViewById(R.id.Lin_fourth);
            Lin_fourth.setDrawingCacheEnabled(true);
            return Lin_fourth.getDrawingCache();

        } else if (item == 4) {
            bolItem = false;
            Lin_fifth = findViewById(R.id.Lin_fifth);
            Lin_fifth.setDrawingCacheEnabled(true);
            return Lin_fifth.getDrawingCache();
        } else if (item == 5) {
            bolItem = false;
            Lin_sixth = findViewById(R.id.Lin_sixth);
            Lin_sixth.setDrawingCacheEnabled(true);
            return Lin_sixth.getDrawingCache();

        } else if (item == 6) {
            bolItem = false;
            Lin_seventh = findViewById(R.id.Lin_seventh);
            Lin_seventh.setDrawingCacheEnabled(true);
            return Lin_seventh.getDrawingCache();

        } else if (item == 7) {
            bolItem = false;
            Lin_eight = findViewById(R.id.Lin_eight);
            Lin_eight.setDrawingCacheEnabled(true);
            return Lin_eight.getDrawingCache();

        } else if (item == 8) {
            bolItem = false;
            Lin_nine = findViewById(R.id.Lin_nine);
            Lin_nine.setDrawingCacheEnabled(true);
            return Lin_nine.getDrawingCache();

        } else if (item == 9) {
            bolItem = false;
            Lin_ten = findViewById(R.id.Lin_ten);
            Lin_ten.setDrawingCacheEnabled(true);
            return Lin_ten.getDrawingCache();
        } else if (item == 10) {
            bolItem = false;
            Lin_eleven = findViewById(R.id.Lin_eleven);
            Lin_eleven.setDrawingCacheEnabled(true);
            return Lin_eleven.getDrawingCache();
        } else if (item == 11) {
            bolItem = false;
            Lin_twelve = findViewById(R.id.Lin_twelve);
            Lin_twelve.setDrawingCacheEnabled(true);
            return Lin_twelve.getDrawingCache();
        } else if (item == 12) {
            bolItem = false;
            Lin_thirteen = findViewById(R.id.Lin_thirteen);
            Lin_thirteen.setDrawingCacheEnabled(true);
            return Lin_thirteen.getDrawingCache();
        } else if (item == 13) {
            bolItem = false;
            Lin_fourteen = findViewById(R.id.Lin_fourteen);
            Lin_fourteen.setDrawingCacheEnabled(true);
            return Lin_fourteen.getDrawingCache();
        }

        else {
            // Any item above 13, or below 0, ends here and is set to 14.
            item = 14;
            bolItem = false;
            Lin_fifteen = findViewById(R.id.Lin_fifteen);
            Lin_fifteen.setDrawingCacheEnabled(true);
            return Lin_fifteen.getDrawingCache();

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows layout item and then advances, wrapping to 0 after 14. item ends one past the
            // shown layout, and bolItem records that for takeScreenshot.
            case R.id.btnSurah:
                if (item < 14) {
                    setContentView(PostUtilclass.LAYOUT_ID[item]);
                    SwitchLayout1(item);
                    item++;
                    bolItem = true;
                } else {
                    setContentView(PostUtilclass.LAYOUT_ID[item]);
                    SwitchLayout1(item);
                    item = 0;
                    bolItem = true;
                }

                // These checks use the advanced item, so 12 here means layout 11 and 8 means
                // layout 7, the same layouts btnnext checks as 11 and 7. They run after
                // SwitchLayout1, so they override its SurahRef and AyatRef colours.
                if (item == 12) {

                    tvArabic.setTextColor(Color.parseColor("#808080"));
                    tvUrdu.setTextColor(Color.parseColor("#808080"));
                    tvSurahRef.setTextColor(Color.parseColor("#ffffff"));
                    tvAyatRef.setTextColor(Color.parseColor("#ffffff"));
                } else if (item == 8 || item == 15) {
                    tvSurahRef.setTextColor(Color.parseColor("#25418b"));
                    tvAyatRef.setTextColor(Color.parseColor("#25418b"));
                } else {
                    SurahRef();
                    AyatRef();
                }

                break;

            case R.id.btnprevious:
                // Steps back, wrapping from 0 to 14. item stays equal to the shown layout, and
                // nxtprevitem tells takeScreenshot not to adjust it.
                item--;

                if (item < 0) {
                    item = 14;
                }

                setContentView(PostUtilclass.LAYOUT_ID[item]);
                SwitchLayout1(item);

                nxtprevitem = true;

                break;
            case R.id.btnnext:

                // Steps forward, wrapping from 14 to 0, under the same item rule as previous.
                item++;
                if (item > 14) {
                    item = 0;

                }

                setContentView(PostUtilclass.LAYOUT_ID[item]);
                SwitchLayout1(item);

                nxtprevitem = true;

                // Layout 11 gets grey text with white references, and layouts 7 and 14 get blue
                // references. btnprevious has no such block, so reaching these layouts backwards
                // keeps the colours from SwitchLayout1.
                if (item == 11) {
                    tvArabic.setTextColor(Color.parseColor("#808080"));
                    tvUrdu.setTextColor(Color.parseColor("#808080"));
                    tvSurahRef.setTextColor(Color.parseColor("#ffffff"));
                    tvAyatRef.setTextColor(Color.parseColor("#ffffff"));
                } else if (item == 7 || item == 14) {
                    tvSurahRef.setTextColor(Color.parseColor("#25418b"));
                    tvAyatRef.setTextColor(Color.parseColor("#25418b"));
                } else {
                    SurahRef();
                    AyatRef();
                }

                break;

            case R.id.btnBack:

                // Goes through the overridden onBackPressed, which opens PostSurahDataActivity.
                onBackPressed();
                break;

            case R.id.btnSave:

                // From API 23 the save waits for the permission callback under request code 23;
                // older versions save at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    saveBitmap1(takeScreenshot());
                }


                break;

            case R.id.btnShare:

                // Request code 24 routes the share through onRequestPermissionsResult; older
                // versions write the file and share at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission1();
                } else {
                    if (saveBitmap2(takeScreenshot())) {
                        startActivity(createShareIntent());
                    }
                }


                break;

            case R.id.home: {

                // CLEAR_TOP returns to an existing Main2Activity in the task and drops the
                // activities above it, and this one finishes.
                Intent intent = new Intent(getApplicationContext(), Main2Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                finish();
                break;
            }
        }


    }

    /**
     * Asks for storage write access for sharing under code 24. The rationale branch is empty, so
     * the request is always made. If the permission is already granted, the system reports a grant
     * to the callback at once.
     */
    private void requestStoragePermission1() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

        }
        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 24);
    }

    /**
     * Same request for saving, under code 23.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

        }
        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 23);
    }


    /**
     * grantResults can be empty when the request is interrupted, hence the length check. Only the
     * first entry matters, because each request asks for one permission. Codes 23 and 24 must
     * match the two request methods.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == 23) {


            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmap1(takeScreenshot());

            } else {

                Toast.makeText(this, "You Denied Permission to save Post in Gallery", Toast.LENGTH_LONG).show();
            }
        }

        if (requestCode == 24) {


            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (saveBitmap2(takeScreenshot())) {
                    startActivity(createShareIntent());
                }

            } else {
                Toast.makeText(this, "You Denied Permission", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Rebinds every view after setContentView replaced the view tree, refills the text from the
     * fields, then sizes it with one of four sets chosen by item. Small covers 0, 1, 2, 5, 6 and
     * 13; medium covers 3 and 4; large covers 7 to 12; extra large covers 14. Any other value
     * keeps the layout's own sizes. Listeners are attached again at the end.
     */
    private void SwitchLayout1(int item) {
        home = findViewById(R.id.home);
        tvArabic = findViewById(R.id.tvArabic);

        tvUrdu = findViewById(R.id.tvUrdu);
        tvbottomline = findViewById(R.id.bottomline);
        // The footer text and stroke styling are the same as in GetData.
        tvbottomline.setText(PostUtilclass.bottomline[posTrans]);

        tvbottomline.setTextColor(Color.parseColor("#000000"));
        tvbottomline.setStrokeWidth(3);
        tvbottomline.setStrokeColor(Color.parseColor("#ffffff"));

        tvSurahRef = findViewById(R.id.tvSurahRef);
        tvAyatRef = findViewById(R.id.tvAyatRef);
        btnSurah = findViewById(R.id.btnSurah);
        btnSave = findViewById(R.id.btnSave);
        btnShare = findViewById(R.id.btnShare);
        btnBack = findViewById(R.id.btnBack);
        btnSurah.setVisibility(View.GONE);

        btnprevious = findViewById(R.id.btnprevious);
        btnnext = findViewById(R.id.btnnext);
        btnnext.setVisibility(View.VISIBLE);
        btnprevious.setVisibility(View.VISIBLE);

        // Text goes in before the size methods run, because each one reads the current length.
        tvArabic.setText(arabicData);
        // The translation is shown as GetData shows it, after NumRepl, with one leading space.
        tvUrdu.setText(" " + NumRepl(handleAllTrans));
        tvSurahRef.setText(suraName);
        tvAyatRef.setText(ayatNo);

        switch (item) {

            case 0:
                SelectiveGetDataSmallClass();
                break;
            case 1:
                SelectiveGetDataSmallClass();
                break;
            case 2:
                SelectiveGetDataSmallClass();
                break;
            case 3:
                SelectiveGetDataMediumClass();
                break;

            case 4:
                SelectiveGetDataMediumClass();
                break;
            case 5:
                SelectiveGetDataSmallClass();
                break;
            case 6:
                SelectiveGetDataSmallClass();
                break;
            case 7:
                SelectiveGetDataLargeClass();
                break;
            case 8:
                SelectiveGetDataLargeClass();
                break;
            case 9:
                SelectiveGetDataLargeClass();
                break;
            case 10:
                SelectiveGetDataLargeClass();
                break;
            case 11:
                SelectiveGetDataLargeClass();
                break;
            case 12:
                SelectiveGetDataLargeClass();
                break;
            case 13:
                SelectiveGetDataSmallClass();
                break;
            case 14:

                SelectiveGetDataExtraLClass();
                break;

        }

        // The new views start without listeners, so each one is attached again here.
        btnSurah.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        btnprevious.setOnClickListener(this);
        home.setOnClickListener(this);

    }

    /**
     * Same sizing as the first layout, so Arabic over 350 characters here also hands off to
     * PostMainMediumActivity.
     */
    public void SelectiveGetDataSmallClass() {
        urduTextSize();
        urduTextProperty();
        arabicTextSize();
        arabicTextProperty();
        SurahRef();
        AyatRef();


    }

    /**
     * The property methods run before the size methods here, so the badrBf1 typeface that
     * selectiveArabicTextSizenxtm sets from 351 characters stays.
     */
    public void SelectiveGetDataMediumClass() {

        urduTextProperty();
        selectiveUrduTextSizenxtm();
        arabicTextProperty();
        selectiveArabicTextSizenxtm();
        SurahRef();
        AyatRef();

    }

    /**
     * Here the size methods run before the property methods, so arabicTextProperty's alMushf1
     * replaces the badrBf1 typeface set above 350 characters. Only the size and stroke from the
     * size method remain.
     */
    public void SelectiveGetDataLargeClass() {

        selectiveUrduTextSizenxtL();
        urduTextProperty();
        selectiveArabicTextSizenxtL();
        arabicTextProperty();
        SurahRef();
        AyatRef();

    }

    /**
     * The extra-large property methods set only typefaces, so the colours and stroke colours come
     * from the layout file. arabicTextPropertyExtraLarg runs after the size method and replaces
     * its badrBf1 typeface.
     */
    public void SelectiveGetDataExtraLClass() {

        selectiveUrduTextSizeExtraL();
        urduTextPropertyExtraLarg();
        selectiveArabicTextSizeExtraL();
        arabicTextPropertyExtraLarg();
        SurahRef();
        AyatRef();

    }

    /**
     * Medium bands run one to three sp larger than urduTextSize for the same length. Example: 180
     * characters gets 20 and 7 here, against 19 and 6 in urduTextSize. Above 800 characters only
     * the size is set.
     */
    private void selectiveUrduTextSizenxtm() {
        int urduLength = tvUrdu.getText().length();


        if (urduLength <= 30) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            tvUrdu.setStrokeWidth(9);

        } else if (urduLength <= 70) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            tvUrdu.setStrokeWidth(9);

        } else if (urduLength <= 100) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            tvUrdu.setStrokeWidth(8);


        } else if (urduLength <= 150) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tvUrdu.setStrokeWidth(7);

        } else if (urduLength <= 200) {

            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tvUrdu.setStrokeWidth(7);
        } else if (urduLength <= 250) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvUrdu.setStrokeWidth(6);

        }else if (urduLength <= 300) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvUrdu.setStrokeWidth(6);

        }else if (urduLength <=401) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvUrdu.setStrokeWidth(6);

        } else if (urduLength <= 450) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvUrdu.setStrokeWidth(4);


        } else if (urduLength <= 600) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvUrdu.setStrokeWidth(4);

        } else if (urduLength <= 700) {

            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvUrdu.setStrokeWidth(2);

        } else if (urduLength <= 800) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvUrdu.setStrokeWidth(2);


        } else {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);

        }
    }

    /**
     * No band covers more than 500 characters, so longer text keeps the size and stroke the new
     * view was inflated with. From 351 characters the typeface switches to badrBf1. Example: 420
     * characters gets badrBf1, 18 and 4.
     */
    private void selectiveArabicTextSizenxtm() {
        int Arablength = tvArabic.getText().length();

        if (Arablength <= 15) {
            tvArabic.setTextSize(62);
            tvArabic.setStrokeWidth(14);

        } else if (Arablength <= 30) {

            tvArabic.setTextSize(47);
            tvArabic.setStrokeWidth(14);

        } else if (Arablength <= 50) {
            tvArabic.setTextSize(43);
            tvArabic.setStrokeWidth(13);

        } else if (Arablength <= 70) {
            tvArabic.setTextSize(39);
            tvArabic.setStrokeWidth(13);

        } else if (Arablength <= 100) {
            tvArabic.setTextSize(30);
            tvArabic.setStrokeWidth(12);

        } else if (Arablength <= 120) {
            tvArabic.setTextSize(30);
            tvArabic.setStrokeWidth(9);


        } else if (Arablength <= 150) {

            tvArabic.setTextSize(28);
            tvArabic.setStrokeWidth(7);

        } else if (Arablength <= 170) {
            tvArabic.setTextSize(27);
            tvArabic.setStrokeWidth(7);

        } else if (Arablength <= 200) {
            tvArabic.setTextSize(26);
            tvArabic.setStrokeWidth(7);
        } else if (Arablength <= 250) {
            tvArabic.setTextSize(24);
            tvArabic.setStrokeWidth(7);

        } else if (Arablength <= 300) {

            tvArabic.setTextSize(21);
            tvArabic.setStrokeWidth(7);

        } else if (Arablength <= 350) {
            tvArabic.setTextSize(21);
            tvArabic.setStrokeWidth(6);

        } else if (Arablength <= 400) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(19);
            tvArabic.setStrokeWidth(6);

        } else if (Arablength <= 500) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(18);
             tvArabic.setStrokeWidth(4);
        }
    }

    /**
     * Large bands go up to 1050 characters before the 9 sp fallback, which leaves the stroke width
     * as it was. Example: 1000 characters gets 11 and 2.
     */
    public void selectiveUrduTextSizenxtL() {
        int urduLength = tvUrdu.getText().length();


        if (urduLength <= 30) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            tvUrdu.setStrokeWidth(9);

        } else if (urduLength <= 70) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            tvUrdu.setStrokeWidth(9);

        } else if (urduLength <= 100) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            tvUrdu.setStrokeWidth(8);


        } else if (urduLength <= 150) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tvUrdu.setStrokeWidth(7);

        } else if (urduLength <= 200) {

            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tvUrdu.setStrokeWidth(7);
        } else if (urduLength <= 250) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvUrdu.setStrokeWidth(6);

        } else if (urduLength <= 300) {

            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvUrdu.setStrokeWidth(5);

        } else if (urduLength <= 401) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvUrdu.setStrokeWidth(6);

        } else if (urduLength <= 450) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvUrdu.setStrokeWidth(5);


        } else if (urduLength <= 600) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvUrdu.setStrokeWidth(4);

        } else if (urduLength <= 700) {

            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvUrdu.setStrokeWidth(2);

        } else if (urduLength <= 800) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvUrdu.setStrokeWidth(2);


        } else if (urduLength <= 1050) {

            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvUrdu.setStrokeWidth(2);

        } else {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

        }
    }

    /**
     * Bands continue up to 800 characters; beyond that the size is 13 sp with stroke 1. The
     * one-argument setTextSize calls also use SP, so the units agree across branches.
     */
    private void selectiveArabicTextSizenxtL() {
        int Arablength = tvArabic.getText().length();

        if (Arablength <= 15) {
            tvArabic.setTextSize(64);
            tvArabic.setStrokeWidth(14);

        } else if (Arablength <= 30) {

            tvArabic.setTextSize(48);
            tvArabic.setStrokeWidth(14);

        } else if (Arablength <= 50) {
            tvArabic.setTextSize(44);
            tvArabic.setStrokeWidth(13);

        } else if (Arablength <= 70) {
            tvArabic.setTextSize(41);
            tvArabic.setStrokeWidth(13);


        } else if (Arablength <= 100) {
            tvArabic.setTextSize(37);
            tvArabic.setStrokeWidth(12);


        } else if (Arablength <= 120) {
            tvArabic.setTextSize(33);
            tvArabic.setStrokeWidth(9);


        } else if (Arablength <= 150) {

            tvArabic.setTextSize(30);
            tvArabic.setStrokeWidth(7);

        } else if (Arablength <= 170) {
            tvArabic.setTextSize(28);
            tvArabic.setStrokeWidth(7);

        } else if (Arablength <= 200) {
            tvArabic.setTextSize(28);
            tvArabic.setStrokeWidth(7);
        } else if (Arablength <= 250) {
            tvArabic.setTextSize(25);
            tvArabic.setStrokeWidth(7);

        } else if (Arablength <= 300) {

            tvArabic.setTextSize(23);
            tvArabic.setStrokeWidth(7);

        } else if (Arablength <= 350) {
            tvArabic.setTextSize(22);
            tvArabic.setStrokeWidth(6);

        } else if (Arablength <= 400) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(21);
            tvArabic.setStrokeWidth(6);

        } else if (Arablength <= 500) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(19);
            tvArabic.setStrokeWidth(4);

        } else if (Arablength <= 600) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(18);
            tvArabic.setStrokeWidth(3);

        } else if (Arablength <= 660) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(17);
            tvArabic.setStrokeWidth(2);

        } else if (Arablength <= 750) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(16);
            tvArabic.setStrokeWidth(2);

        } else if (Arablength <= 800) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(15);
            tvArabic.setStrokeWidth(2);

        } else {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvArabic.setStrokeWidth(1);
        }

    }

    /**
     * Same sizes as the large set but with thinner strokes, for example 42 and 7 up to 30
     * characters against 42 and 9. Above 1050 characters the size is 10 and the stroke stays as it
     * was.
     */
    private void selectiveUrduTextSizeExtraL() {
        int urduLength = tvUrdu.getText().length();


        if (urduLength <= 30) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            tvUrdu.setStrokeWidth(7);

        } else if (urduLength <= 70) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            tvUrdu.setStrokeWidth(7);

        } else if (urduLength <= 100) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            tvUrdu.setStrokeWidth(6);


        } else if (urduLength <= 150) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tvUrdu.setStrokeWidth(5);

        } else if (urduLength <= 200) {

            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tvUrdu.setStrokeWidth(5);
        } else if (urduLength <= 250) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvUrdu.setStrokeWidth(4);

        } else if (urduLength <= 300) {

            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvUrdu.setStrokeWidth(4);

        } else if (urduLength <= 401) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvUrdu.setStrokeWidth(4);

        } else if (urduLength <= 450) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvUrdu.setStrokeWidth(3);


        } else if (urduLength <= 600) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvUrdu.setStrokeWidth(3);

        } else if (urduLength <= 700) {

            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvUrdu.setStrokeWidth(1);

        } else if (urduLength <= 800) {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvUrdu.setStrokeWidth(1);


        } else if (urduLength <= 1050) {

            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvUrdu.setStrokeWidth(2);

        } else {
            tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        }


    }

    /**
     * Typeface only, with the same API check as urduTextProperty.
     */
    public void urduTextPropertyExtraLarg() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            tvUrdu.setTypeface(jameeLf1);
        } else {
            tvUrdu.setTypeface(badrBf1);
        }

    }

    /**
     * Typeface only; the fill and stroke colours come from the layout.
     */
    public void arabicTextPropertyExtraLarg() {

        tvArabic.setTypeface(alMushf1);

    }

    /**
     * Sizes for the extra-large layout, with strokes thinning faster than in the large set and
     * dropping to 0 above 800 characters. Example: 60 characters gets 33 and 8.
     */
    private void selectiveArabicTextSizeExtraL() {
        int Arablength = tvArabic.getText().length();

        if (Arablength <= 15) {
            tvArabic.setTextSize(64);
            tvArabic.setStrokeWidth(9);

        } else if (Arablength <= 30) {

            tvArabic.setTextSize(44);
            tvArabic.setStrokeWidth(9);

        } else if (Arablength <= 50) {
            tvArabic.setTextSize(40);
            tvArabic.setStrokeWidth(9);

        } else if (Arablength <= 70) {
            tvArabic.setTextSize(33);
            tvArabic.setStrokeWidth(8);


        } else if (Arablength <= 100) {
            tvArabic.setTextSize(27);
            tvArabic.setStrokeWidth(8);


        } else if (Arablength <= 120) {
            tvArabic.setTextSize(26);
            tvArabic.setStrokeWidth(6);

        } else if (Arablength <= 150) {

            tvArabic.setTextSize(25);
            tvArabic.setStrokeWidth(4);

        } else if (Arablength <= 170) {
            tvArabic.setTextSize(24);
            tvArabic.setStrokeWidth(4);

        } else if (Arablength <= 200) {
            tvArabic.setTextSize(23);
            tvArabic.setStrokeWidth(4);
        } else if (Arablength <= 250) {
            tvArabic.setTextSize(22);
            tvArabic.setStrokeWidth(4);

        } else if (Arablength <= 300) {

            tvArabic.setTextSize(21);
            tvArabic.setStrokeWidth(4);

        } else if (Arablength <= 350) {
            tvArabic.setTextSize(20);
            tvArabic.setStrokeWidth(4);

        } else if (Arablength <= 400) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(19);
            tvArabic.setStrokeWidth(4);

        } else if (Arablength <= 500) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(18);
            tvArabic.setStrokeWidth(3);

        } else if (Arablength <= 600) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(17);
            tvArabic.setStrokeWidth(2);

        } else if (Arablength <= 660) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(16);
            tvArabic.setStrokeWidth(1);

        } else if (Arablength <= 750) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(15);
            tvArabic.setStrokeWidth(1);

        } else if (Arablength <= 800) {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(14);
            tvArabic.setStrokeWidth(1);

        } else {
            tvArabic.setTypeface(badrBf1);
            tvArabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvArabic.setStrokeWidth(0);


        }
    }

    /**
     * Resets isData so the next launch reads the intent, opens PostSurahDataActivity with
     * CLEAR_TOP and finishes. super.onBackPressed then also finishes the activity, which is
     * already finishing.
     */
    @Override
    public void onBackPressed() {

        isData = true;
        Intent intent1 = new Intent(this, PostSurahDataActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);

        finish();
        super.onBackPressed();

    }


    /**
     * Resets the shared flag for the next instance and writes 0 to key1_currPos through the editor
     * created in onCreate, committed synchronously.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isData = true;
        editor.putInt("key1_currPos", 0);
        editor.commit();


    }


}
