/*
 * Shows a verse passed in by a notification on one of fifteen card layouts, lets the user cycle
 * through the cards, and saves or shares a capture of the card on screen. onCreate cancels the
 * notification named in the intent, picks the opening layout from the nValue preference, fills the
 * Arabic, Urdu, surah and ayat views from the intent extras, and styles them by a size band tied
 * to the layout. The field newR is the state shared by onClick and takeScreenshot: while bolItem
 * is set it points one past the card on screen, and the first capture steps it back and clears
 * bolItem. Saving writes a timestamped image and adds a gallery row; sharing overwrites one fixed
 * file, whose path sharePath hands to createShareIntent.
 */
package com.mimevo.alquran.holybook.read.offline.post.Notifications;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.PostMain2Activity;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtilclass;
import com.mimevo.alquran.holybook.read.offline.post.stroketextview.StrokeTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Every button on the card is wired to this activity, so all clicks go through onClick, which
 * switches on the view id.
 */
public class PostMyNotificationClass extends Activity implements View.OnClickListener {

	TextView tvSurahRef, tvAyatRef;
	Button btnSurah, btnBack, btnSave, btnShare, btnnext, btnprevious;
	/**
	 * While bolItem is set, newR is one past the card on screen and takeScreenshot must step it
	 * back before choosing the root to capture; btnSurah sets it, while a capture, btnnext and
	 * btnprevious clear it.
	 */
	public boolean bolItem = true, nextprevious = true;

	private StrokeTextView tvArabic, tvUrdu, tvbottomline;
	String arabicData, urduData, suraName, ayatNo;
	LinearLayout Lin_second, Lin_third, Lin_fourth, Lin_fifth, Lin_sixth, Lin_seventh, Lin_eight, Lin_nine, Lin_ten,
			Lin_eleven, Lin_twelve, Lin_thirteen, Lin_fourteen, Lin_fifteen, Lin__first, Lin_layout;

	/**
	 * The 1 here is replaced in onCreate by the nValue preference before any use; that value
	 * counts layouts from 1, which equals one past the zero-based index takeScreenshot uses.
	 */
	int newR = 1;
	/**
	 * File written by saveBitmap2 and read by createShareIntent; it is null until the first share.
	 */
	File sharePath;
	private SharedPreferences myPrefrence;
	/**
	 * Index into PostUtilclass.bottomline, taken from the langPos preference with default 0.
	 */
	int posTrans;
	Context c;
	/**
	 * Loaded once in onCreate and reused by every styling method below.
	 */
	Typeface  jameeLf1,alMushf1,badrBf1;
	/**
	 * Notification id from the launching intent, cancelled as soon as the screen opens.
	 */
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Intent intent = getIntent();
		// With no notification_id extra, id 1 is the one cancelled.
		id = intent.getIntExtra("notification_id", 1);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(id);
		myPrefrence = PreferenceManager.getDefaultSharedPreferences(this);
		// nValue picks the opening layout; the default 0, like any value outside 1 to 14, falls
		// through to the fifteenth layout below.
		newR = myPrefrence.getInt("nValue", 0);
		posTrans = myPrefrence.getInt("langPos", 0);

		if(newR == 1){
			setContentView(R.layout.post_first_layout);
		}else if(newR == 2){
			setContentView(R.layout.post_second_layout);
		}else if(newR == 3){
			setContentView(R.layout.post_third_layout);
		}else if(newR == 4){
			setContentView(R.layout.post_fourth_layout);
		}else if(newR == 5){
			setContentView(R.layout.post_fifth_layout);
		}else if(newR == 6){
			setContentView(R.layout.post_sixth_layout);
		}else if(newR == 7){
			setContentView(R.layout.post_seventh_layout);
		}else if(newR == 8){
			setContentView(R.layout.post_eight_layout);
		}else if(newR == 9){
			setContentView(R.layout.post_nine_layout);
		}else if(newR == 10){
			setContentView(R.layout.post_ten_layout);
		}else if(newR == 11){
			setContentView(R.layout.post_eleven_layout);
		}else if(newR == 12){
			setContentView(R.layout.post_twelve_layout);
		}else if(newR == 13){
			setContentView(R.layout.post_thirteen_layout);
		}else if(newR == 14){
			setContentView(R.layout.post_fourteen_layout);
		}else{
			setContentView(R.layout.post_fifteen_layout);
		}
		// Replaces the window background with transparent, so only the inflated card layout
		// supplies a background.
		PostMyNotificationClass.this.getWindow().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		c = this;

		// Fonts load in order; an exception stops the loading at that font, leaving it and those
		// after it null.
		try{
			jameeLf1 = Typeface.createFromAsset(c.getAssets(), "fonts/jameelNaltaleq.ttf");

			alMushf1 = Typeface.createFromAsset(c.getAssets(), "fonts/Al_Mushaf.ttf");

			badrBf1= Typeface.createFromAsset(c.getAssets(), "fonts/badr-lt-bold-regular-1.ttf");

		}catch(Exception e){
			e.getMessage();
		}
		tvArabic = findViewById(R.id.tvArabic);

		tvUrdu = findViewById(R.id.tvUrdu);
		tvbottomline = findViewById(R.id.bottomline);
		tvSurahRef = findViewById(R.id.tvSurahRef);
		tvAyatRef = findViewById(R.id.tvAyatRef);
		btnSurah = findViewById(R.id.btnSurah);
		Lin__first = findViewById(R.id.Lin__first);
		btnSave = findViewById(R.id.btnSave);
		btnShare = findViewById(R.id.btnShare);
		btnBack = findViewById(R.id.btnBack);
        btnnext=findViewById(R.id.btnnext);
        btnprevious=findViewById(R.id.btnprevious);
        // Next and previous start hidden; SwitchLayout1 hides them again after each
        // setContentView, since the new layout brings fresh views.
        btnnext.setVisibility(View.GONE);
        btnprevious.setVisibility(View.GONE);

		// getStringExtra gives null for any extra the intent lacks.
		arabicData = intent.getStringExtra("message1");
		urduData = intent.getStringExtra("message2");
        suraName = intent.getStringExtra("message3");
        ayatNo = intent.getStringExtra("message4");


		tvArabic.setText(arabicData);
		tvUrdu.setText(urduData);

		tvSurahRef.setText(suraName);
		tvAyatRef.setText(ayatNo);
		// The footer text is chosen by the language preference index read above.
		tvbottomline.setText(PostUtilclass.bottomline[posTrans]);


		// The size band follows the 1-based layout number: 1 to 3 small, 4 to 7 medium, 8 to 14
		// large, and anything else, including 0 and the fifteenth layout, extra large.
		if (newR >= 1 && newR <= 3) {
			SelectiveGetDataSmallClass();
		} else if (newR >= 4 && newR <= 7) {
			SelectiveGetDataMediumClass();
		} else if (newR >= 8 && newR <= 14) {
			SelectiveGetDataLargeClass();
		} else {
			SelectiveGetDataExtraLClass();
		}

		btnSurah.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnBack.setOnClickListener(this);
        btnnext.setOnClickListener(this);
        btnprevious.setOnClickListener(this);
	}

	/**
	 * Re-binds every view after onClick has called setContentView, because the new layout's views
	 * replace the ones the fields held, then refills the texts and restyles them by the zero-based
	 * card index.
	 */
	private void SwitchLayout1(int nValue) {

		tvArabic = findViewById(R.id.tvArabic);
		tvUrdu = findViewById(R.id.tvUrdu);
		tvbottomline = findViewById(R.id.bottomline);

		tvSurahRef = findViewById(R.id.tvSurahRef);
		tvAyatRef = findViewById(R.id.tvAyatRef);
		btnSurah = findViewById(R.id.btnSurah);

        btnSave = findViewById(R.id.btnSave);
		btnShare = findViewById(R.id.btnShare);
        btnBack = findViewById(R.id.btnBack);
        btnnext=findViewById(R.id.btnnext);
        btnprevious=findViewById(R.id.btnprevious);
        btnnext.setVisibility(View.GONE);
        btnprevious.setVisibility(View.GONE);

		tvArabic.setText(arabicData);
		// The leading space makes the Urdu length one more than in onCreate, which can move a text
		// across a band edge: 30 characters count as 31 and, in the small band, get 29 instead of
		// 37.
		tvUrdu.setText(" " + urduData);

		tvSurahRef.setText(suraName);
        tvbottomline.setText(PostUtilclass.bottomline[posTrans]);
		tvAyatRef.setText(ayatNo);


		// These bands sit one below onCreate's: 0 to 2 small, 3 to 6 medium, 7 to 13 large and 14
		// extra large, matching onCreate's 1 to 3, 4 to 7, 8 to 14 and the fifteenth layout. Any
		// other value leaves the styling as the layout defines it.
		switch (nValue) {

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

				SelectiveGetDataMediumClass();
				break;
			case 6:

				SelectiveGetDataMediumClass();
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

				SelectiveGetDataLargeClass();
				break;
			case 14:
				SelectiveGetDataExtraLClass();
				break;

		}
		// Listeners are set again because the views found above are new objects, and the old
		// listeners went away with the replaced views.
		btnSurah.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnnext.setOnClickListener(this);
        btnprevious.setOnClickListener(this);
	}

	/**
	 * White Urdu text with a black stroke for the extra-large card; no stroke width is set here,
	 * so the one chosen by length stays.
	 */
	public void urduTextPropertyExtraLarg() {
		tvUrdu.setTextColor(Color.parseColor("#FFFFFF"));

		tvUrdu.setTypeface(jameeLf1);

		tvUrdu.setStrokeColor(Color.parseColor("#000000"));

	}

	/**
	 * Resets the typeface to alMushf1 after the sizing ran, so the badrBf1 that
	 * selectiveArabicTextSizeExtraL picks for long texts does not remain; its stroke widths do,
	 * since no width is set here.
	 */
	public void arabicTextPropertyExtraLarg() {
		tvArabic.setTextColor(Color.parseColor("#FFFFFF"));

		tvArabic.setTypeface(alMushf1);
		tvArabic.setStrokeColor(Color.parseColor("#000000"));

	}

	/**
	 * Sizing runs before the colour and typeface calls for both texts, then the two reference
	 * labels get their fixed style.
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
	 * arabicTextProperty runs after the sizing, so its stroke width of 16 and alMushf1 replace
	 * those the sizing chose; only the Arabic text size depends on length here.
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
	 * Properties come before sizing in this band, so the length-based stroke width and, for 351 to
	 * 500 Arabic characters, badrBf1 are what stay on the Arabic view.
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
	 * As in the large band, arabicTextProperty runs last and replaces the Arabic stroke width with
	 * 16; the Urdu stroke width from urduTextSize stays.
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
	 * Bands on the Arabic character count, each upper bound inclusive, shrink size and stroke as
	 * the text grows, and from 351 characters the typeface becomes badrBf1. Example: 120
	 * characters give size 33 and stroke 9, while 121 give 30 and 7. Above 800 the size is set
	 * with an explicit SP unit.
	 */
	private void selectiveArabicTextSizeExtraL() {

		int ln = tvArabic.getText().length();
		if (ln <= 15) {
			tvArabic.setTextSize(64f);
			tvArabic.setStrokeWidth(14f);
		} else if (ln <= 30) {
			tvArabic.setTextSize(48f);
			tvArabic.setStrokeWidth(14f);
		} else if (ln <= 50) {
			tvArabic.setTextSize(44f);
			tvArabic.setStrokeWidth(13f);

		} else if (ln <= 70) {
			tvArabic.setTextSize(41f);
			tvArabic.setStrokeWidth(13f);

		} else if (ln <= 100) {
			tvArabic.setTextSize(37f);
			tvArabic.setStrokeWidth(12f);
		} else if (ln <= 120) {
			tvArabic.setTextSize(33f);
			tvArabic.setStrokeWidth(9f);
		} else if (ln <= 150) {
			tvArabic.setTextSize(30f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 170) {
			tvArabic.setTextSize(28f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 200) {
			tvArabic.setTextSize(28f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 250) {
			tvArabic.setTextSize(25f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 300) {
			tvArabic.setTextSize(23f);
			tvArabic.setStrokeWidth(7f);
		} else if (ln <= 350) {
			tvArabic.setTextSize(22f);
			tvArabic.setStrokeWidth(6f);
		} else if (ln <= 400) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(21f);
			tvArabic.setStrokeWidth(6f);
		} else if (ln <= 500) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(20f);
			tvArabic.setStrokeWidth(4f);

		} else if (ln <= 600) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(19f);
			tvArabic.setStrokeWidth(3f);

		} else if (ln <= 660) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(18f);
			tvArabic.setStrokeWidth(2f);

		} else if (ln <= 750) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(17f);
			tvArabic.setStrokeWidth(2f);

		} else if (ln <= 800) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(16f);
			tvArabic.setStrokeWidth(2f);

		} else {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			tvArabic.setStrokeWidth(1f);

		}
	}

	/**
	 * Same banding for the Urdu count: 401 characters still get 17 with stroke 6, which is thicker
	 * than the 5 used for 251 to 300, and 402 get 16 with stroke 5. Above 1050 only the size
	 * changes, so the previous stroke width stays.
	 */
	private void selectiveUrduTextSizeExtraL() {

		int ln = tvUrdu.getText().length();
		if (ln <= 30) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42f);
			tvUrdu.setStrokeWidth(9f);
		} else if (ln <= 70) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
			tvUrdu.setStrokeWidth(9f);
		} else if (ln <= 100) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f);
			tvUrdu.setStrokeWidth(8f);

		} else if (ln <= 150) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f);
			tvUrdu.setStrokeWidth(7f);

		} else if (ln <= 200) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f);
			tvUrdu.setStrokeWidth(7f);

		} else if (ln <= 250) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
			tvUrdu.setStrokeWidth(6f);

		} else if (ln <= 300) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
			tvUrdu.setStrokeWidth(5f);


		} else if (ln <= 401) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
			tvUrdu.setStrokeWidth(6f);

		} else if (ln <= 450) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			tvUrdu.setStrokeWidth(5f);
		} else if (ln <= 600) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
			tvUrdu.setStrokeWidth(4f);

		} else if (ln <= 700) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			tvUrdu.setStrokeWidth(2f);

		} else if (ln <= 800) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
			tvUrdu.setStrokeWidth(2f);

		} else if (ln <= 1050) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			tvUrdu.setStrokeWidth(2f);

		}else {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);

		}
	}

	/**
	 * Same bands as selectiveArabicTextSizeExtraL up to 400 characters; from 401 on each size is
	 * one smaller, so 450 characters give 19 here against 20 there.
	 */
	private void selectiveArabicTextSizenxtL() {

		int ln = tvArabic.getText().length();
		if (ln <= 15) {
			tvArabic.setTextSize(64f);
			tvArabic.setStrokeWidth(14f);
		} else if (ln <= 30) {
			tvArabic.setTextSize(48f);
			tvArabic.setStrokeWidth(14f);
		} else if (ln <= 50) {
			tvArabic.setTextSize(44f);
			tvArabic.setStrokeWidth(13f);

		} else if (ln <= 70) {
			tvArabic.setTextSize(41f);
			tvArabic.setStrokeWidth(13f);

		} else if (ln <= 100) {
			tvArabic.setTextSize(37f);
			tvArabic.setStrokeWidth(12f);
		} else if (ln <= 120) {
			tvArabic.setTextSize(33f);
			tvArabic.setStrokeWidth(9f);
		} else if (ln <= 150) {
			tvArabic.setTextSize(30f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 170) {
			tvArabic.setTextSize(28f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 200) {
			tvArabic.setTextSize(28f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 250) {
			tvArabic.setTextSize(25f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 300) {
			tvArabic.setTextSize(23f);
			tvArabic.setStrokeWidth(7f);
		} else if (ln <= 350) {
			tvArabic.setTextSize(22f);
			tvArabic.setStrokeWidth(6f);
		} else if (ln <= 400) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(21f);
			tvArabic.setStrokeWidth(6f);
		} else if (ln <= 500) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(19f);
			tvArabic.setStrokeWidth(4f);

		} else if (ln <= 600) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(18f);
			tvArabic.setStrokeWidth(3f);

		} else if (ln <= 660) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(17f);
			tvArabic.setStrokeWidth(2f);

		} else if (ln <= 750) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(16f);
			tvArabic.setStrokeWidth(2f);

		} else if (ln <= 800) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(15f);
			tvArabic.setStrokeWidth(2f);

		} else {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
			tvArabic.setStrokeWidth(1f);

		}
	}

	/**
	 * Matches selectiveUrduTextSizeExtraL up to 300 characters; from 301 on each size is one
	 * smaller, so 500 characters give 14 here against 15, with the same strokes.
	 */
	public void selectiveUrduTextSizenxtL() {

		int ln = tvUrdu.getText().length();
		if (ln <= 30) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42f);
			tvUrdu.setStrokeWidth(9f);

		} else if (ln <= 70) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
			tvUrdu.setStrokeWidth(9f);

		} else if (ln <= 100) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f);
			tvUrdu.setStrokeWidth(8f);


		} else if (ln <= 150) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f);
			tvUrdu.setStrokeWidth(7f);

		} else if (ln <= 200) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f);
			tvUrdu.setStrokeWidth(7f);

		} else if (ln <= 250) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
			tvUrdu.setStrokeWidth(6f);

		} else if (ln <= 300) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
			tvUrdu.setStrokeWidth(5f);

		} else if (ln <= 401) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			tvUrdu.setStrokeWidth(6f);

		} else if (ln <= 450) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
			tvUrdu.setStrokeWidth(5f);
		} else if (ln <= 600) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			tvUrdu.setStrokeWidth(4f);

		} else if (ln <= 700) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
			tvUrdu.setStrokeWidth(2f);

		} else if (ln <= 800) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			tvUrdu.setStrokeWidth(2f);

		} else if (ln <= 1050) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
			tvUrdu.setStrokeWidth(2f);

		}else {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);

		}
	}


	/**
	 * Smallest Arabic sizes, for the first three cards, for example 60 characters give 38. The
	 * bands stop at 350 characters, so a longer text keeps whatever size the view already had.
	 */
	private void arabicTextSize() {

		int ln = tvArabic.getText().length();
		if (ln <= 15) {
			tvArabic.setTextSize(60f);
			tvArabic.setStrokeWidth(14f);
		} else if (ln <= 30) {
			tvArabic.setTextSize(46f);
			tvArabic.setStrokeWidth(14f);
		} else if (ln <= 50) {
			tvArabic.setTextSize(42f);
			tvArabic.setStrokeWidth(13f);

		} else if (ln <= 70) {
			tvArabic.setTextSize(38f);
			tvArabic.setStrokeWidth(13f);

		} else if (ln <= 100) {
			tvArabic.setTextSize(34f);
			tvArabic.setStrokeWidth(12f);

		} else if (ln <= 120) {
			tvArabic.setTextSize(30f);
			tvArabic.setStrokeWidth(9f);

		} else if (ln <= 150) {
			tvArabic.setTextSize(27f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 170) {
			tvArabic.setTextSize(26f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 200) {
			tvArabic.setTextSize(25f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 250) {
			tvArabic.setTextSize(23f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 300) {
			tvArabic.setTextSize(20f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 350) {
			tvArabic.setTextSize(19f);
			tvArabic.setStrokeWidth(6f);
		}

	}

	/**
	 * Smallest Urdu sizes: 250 characters give 17 with stroke 6. Above 800 only the size is set,
	 * to 8.
	 */
	private void urduTextSize() {

		int ln = tvUrdu.getText().length();
		if (ln <= 30) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37f);
			tvUrdu.setStrokeWidth(9f);
		} else if (ln <= 70) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29f);
			tvUrdu.setStrokeWidth(9f);
		} else if (ln <= 100) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
			tvUrdu.setStrokeWidth(8f);

		} else if (ln <= 150) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f);
			tvUrdu.setStrokeWidth(7f);

		} else if (ln <= 200) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
			tvUrdu.setStrokeWidth(6f);

		} else if (ln <= 250) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
			tvUrdu.setStrokeWidth(6f);

		} else if (ln <= 300) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			tvUrdu.setStrokeWidth(6f);

		} else if (ln <= 401) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			tvUrdu.setStrokeWidth(5f);

		} else if (ln <= 450) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
			tvUrdu.setStrokeWidth(4f);
		} else if (ln <= 600) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			tvUrdu.setStrokeWidth(3f);

		} else if (ln <= 700) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
			tvUrdu.setStrokeWidth(2f);

		} else if (ln <= 800) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
			tvUrdu.setStrokeWidth(2f);

		} else {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);

		}
	}

	/**
	 * Medium Urdu sizes sit between urduTextSize and selectiveUrduTextSizenxtL for most bands: 100
	 * characters give 27 here, 26 in the small band and 28 in the large.
	 */
	private void selectiveUrduTextSizenxtm() {

		int ln = tvUrdu.getText().length();
		if (ln <= 30) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f);
			tvUrdu.setStrokeWidth(9f);
		} else if (ln <= 70) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
			tvUrdu.setStrokeWidth(9f);
		} else if (ln <= 100) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27f);
			tvUrdu.setStrokeWidth(8f);


		} else if (ln <= 150) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
			tvUrdu.setStrokeWidth(7f);

		} else if (ln <= 200) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
			tvUrdu.setStrokeWidth(7f);

		} else if (ln <= 250) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
			tvUrdu.setStrokeWidth(6f);

		} else if (ln <= 300) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
			tvUrdu.setStrokeWidth(6f);

		} else if (ln <= 401) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
			tvUrdu.setStrokeWidth(6f);

		} else if (ln <= 450) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			tvUrdu.setStrokeWidth(4f);
		} else if (ln <= 600) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
			tvUrdu.setStrokeWidth(4f);

		} else if (ln <= 700) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			tvUrdu.setStrokeWidth(2f);

		} else if (ln <= 800) {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
			tvUrdu.setStrokeWidth(2f);

		} else {
			tvUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);

		}
	}

	/**
	 * Beyond 500 characters no branch applies and the size stays as it was. The badrBf1 chosen for
	 * 351 to 500 characters remains, because SelectiveGetDataMediumClass calls this after
	 * arabicTextProperty.
	 */
	private void selectiveArabicTextSizenxtm() {

		int ln = tvArabic.getText().length();

		if (ln <= 15) {
			tvArabic.setTextSize(62f);
			tvArabic.setStrokeWidth(14f);
		} else if (ln <= 30) {
			tvArabic.setTextSize(47f);
			tvArabic.setStrokeWidth(14f);
		} else if (ln <= 50) {
			tvArabic.setTextSize(43f);
			tvArabic.setStrokeWidth(13f);

		} else if (ln <= 70) {
			tvArabic.setTextSize(39f);
			tvArabic.setStrokeWidth(13f);

		} else if (ln <= 100) {
			tvArabic.setTextSize(35f);
			tvArabic.setStrokeWidth(12f);

		} else if (ln <= 120) {
			tvArabic.setTextSize(31f);
			tvArabic.setStrokeWidth(9f);

		} else if (ln <= 150) {
			tvArabic.setTextSize(28f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 170) {
			tvArabic.setTextSize(27f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 200) {
			tvArabic.setTextSize(26f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 250) {
			tvArabic.setTextSize(24f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 300) {
			tvArabic.setTextSize(21f);
			tvArabic.setStrokeWidth(7f);

		} else if (ln <= 350) {
			tvArabic.setTextSize(21f);
			tvArabic.setStrokeWidth(6f);
		} else if (ln <= 400) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(19f);
			tvArabic.setStrokeWidth(6f);
		} else if (ln <= 500) {
			tvArabic.setTypeface(badrBf1);
			tvArabic.setTextSize(18f);
			tvArabic.setStrokeWidth(4f);
		}

	}

	/**
	 * Green Urdu text with a white stroke; the typeface is the jameeLf1 font loaded in onCreate.
	 */
	public void urduTextProperty() {
		tvUrdu.setTextColor(Color.parseColor("#007236"));

		tvUrdu.setTypeface(jameeLf1);

		tvUrdu.setStrokeColor(Color.parseColor("#FFFFFF"));

	}

	/**
	 * Red Arabic text with a white stroke of fixed width 16, which replaces any width set before
	 * this call.
	 */
	public void arabicTextProperty() {
		tvArabic.setTextColor(Color.parseColor("#ce181e"));

		tvArabic.setTypeface(alMushf1);
		tvArabic.setStrokeColor(Color.parseColor("#FFFFFF"));
		tvArabic.setStrokeWidth(16f);

	}

	/**
	 * Surah label in green at size 24 with badrBf1.
	 */
	public void SurahRef() {
		tvSurahRef.setTextColor(Color.parseColor("#007236"));
		tvSurahRef.setTextSize(24f);
		tvSurahRef.setTypeface(badrBf1);
	}

	/**
	 * Ayat label in green at size 20, four below the surah label.
	 */
	public void AyatRef() {
		tvAyatRef.setTextColor(Color.parseColor("#007236"));
		tvAyatRef.setTextSize(20f);
		tvAyatRef.setTypeface(badrBf1);
	}

	/**
	 * Adds a MediaStore row that records the path in the DATA column. saveBitmap1 calls it once
	 * the file is written.
	 */
	private void galleryRefresh(File imageFile) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

	}

	public void saveBitmap1(Bitmap bitmap) {

		// If this directory cannot be created, opening the stream below fails with
		// FileNotFoundException, which is logged.
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + "AlQuran" + "/");
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {

		}

		// The millisecond timestamp gives each save its own file name, so saves accumulate rather
		// than overwrite.
		File imagePath = new File(mediaStorageDir, "Ayat" + "_" + System.currentTimeMillis() + ".png");
		// The explicit close before the gallery insert means the file is complete when the row is
		// added; the close from try-with-resources that follows has no further effect on a closed
		// stream.
		try (FileOutputStream fos = new FileOutputStream(imagePath)) {
			// The bytes are JPEG at quality 100, matching the image/jpeg type given to the gallery
			// row; the .png suffix is only the name. A null bitmap from takeScreenshot throws here
			// and lands in the NullPointerException branch; a failed write returns false.
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) throw new IOException("image not written");
			fos.flush();
			fos.close();
			// Only a written image reaches the gallery and is reported as saved.
			galleryRefresh(imagePath);
			Toast.makeText(getApplicationContext(), "post save into Gallery", Toast.LENGTH_SHORT).show();
		} catch (FileNotFoundException e) {
			Log.e("GREC", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Always writes PhotoLog/myPost.png, so each share overwrites the previous image. It also sets
	 * sharePath, which createShareIntent reads, and returns whether the image was written.
	 */
	public boolean saveBitmap2(Bitmap bitmap) {

		// Share images go to a separate PhotoLog directory under the external storage root.
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + "PhotoLog" + "/");
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {

		}

		// A child name starting with a slash is still resolved inside mediaStorageDir by the File
		// constructor, giving PhotoLog/myPost.png.
		sharePath = new File(mediaStorageDir, "/" + "myPost" + ".png");
		// sharePath is assigned before the write, so after a failure it still names the file;
		// onClick only builds the share intent when this returns true.
		try (FileOutputStream fos = new FileOutputStream(sharePath)) {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) throw new IOException("image not written");
			fos.flush();
			fos.close();
			return true;
		} catch (FileNotFoundException e) {
			Log.e("GREC", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
		} catch (NullPointerException e) {
			Log.e("GREC", e.getMessage(), e);
		}
		return false;
	}

	/**
	 * Turns sharePath into a content URI through FileProvider; getUriForFile throws
	 * IllegalArgumentException if the file lies outside the paths the provider with this authority
	 * exposes. The read-grant flag lets the receiving app open the URI, and the intent is started
	 * directly with no chooser.
	 */
	private Intent createShareIntent() {

		Uri uri = FileProvider.getUriForFile(PostMyNotificationClass.this,
				getApplicationContext().getPackageName() + ".com.almuslim.provider", sharePath);

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return shareIntent;
	}

	/**
	 * Returns the drawing cache of the root LinearLayout of the card on screen, chosen by newR as
	 * a zero-based index, 0 being Lin__first and 14 Lin_fifteen. getDrawingCache can give null,
	 * and a newR outside 0 to 14 after the step returns null; both save methods catch the
	 * resulting NullPointerException.
	 */
	public Bitmap takeScreenshot() {
		// newR points one past the layout on screen until the first capture steps it back
		if (bolItem) {
			// Example: after onCreate with nValue 4 the fourth layout shows; the first capture
			// makes newR 3 and takes Lin_fourth, and later captures take it again with newR left
			// at 3.
			newR--;
		}
		// newR 0 (nValue 0 in onCreate, or the wrap in btnSurah) shows the fifteenth card
		if (newR < 0) newR = 14;
		// Each branch clears bolItem so newR now names the card on screen and later captures do
		// not step back again.
		if (newR == 0) {
			bolItem = false;
			// Each root is looked up at capture time because setContentView may have replaced it.
			Lin__first = findViewById(R.id.Lin__first);
			Lin__first.setDrawingCacheEnabled(true);
			return Lin__first.getDrawingCache();
		} else if (newR == 1) {
			bolItem = false;
			Lin_second = findViewById(R.id.Lin_second);
			Lin_second.setDrawingCacheEnabled(true);
			return Lin_second.getDrawingCache();
		} else if (newR == 2) {
			bolItem = false;
			Lin_third = findViewById(R.id.Lin_third);
			Lin_third.setDrawingCacheEnabled(true);
			return Lin_third.getDrawingCache();
		} else if (newR == 3) {
			bolItem = false;
			Lin_fourth = findViewById(R.id.Lin_fourth);
			Lin_fourth.setDrawingCacheEnabled(true);
			return Lin_fourth.getDrawingCache();
		} else if (newR == 4) {
			bolItem = false;
			Lin_fifth = findViewById(R.id.Lin_fifth);
			Lin_fifth.setDrawingCacheEnabled(true);
			return Lin_fifth.getDrawingCache();
		} else if (newR == 5) {
			bolItem = false;
			Lin_sixth = findViewById(R.id.Lin_sixth);
			Lin_sixth.setDrawingCacheEnabled(true);
			return Lin_sixth.getDrawingCache();
		} else if (newR == 6) {
			bolItem = false;
			Lin_seventh = findViewById(R.id.Lin_seventh);
			Lin_seventh.setDrawingCacheEnabled(true);
			return Lin_seventh.getDrawingCache();
		} else if (newR == 7) {
			bolItem = false;
			Lin_eight = findViewById(R.id.Lin_eight);
			Lin_eight.setDrawingCacheEnabled(true);
			return Lin_eight.getDrawingCache();
		} else if (newR == 8) {
			bolItem = false;
			Lin_nine = findViewById(R.id.Lin_nine);
			Lin_nine.setDrawingCacheEnabled(true);
			return Lin_nine.getDrawingCache();
		} else if (newR == 9) {
			bolItem = false;
			Lin_ten = findViewById(R.id.Lin_ten);
			Lin_ten.setDrawingCacheEnabled(true);
			return Lin_ten.getDrawingCache();
		} else if (newR == 10) {
			bolItem = false;
			Lin_eleven = findViewById(R.id.Lin_eleven);
			Lin_eleven.setDrawingCacheEnabled(true);
			return Lin_eleven.getDrawingCache();
		} else if (newR == 11) {
			bolItem = false;
			Lin_twelve = findViewById(R.id.Lin_twelve);
			Lin_twelve.setDrawingCacheEnabled(true);
			return Lin_twelve.getDrawingCache();
		} else if (newR == 12) {
			bolItem = false;
			Lin_thirteen = findViewById(R.id.Lin_thirteen);
			Lin_thirteen.setDrawingCacheEnabled(true);
			return Lin_thirteen.getDrawingCache();
		} else if (newR == 13) {
			bolItem = false;
			Lin_fourteen = findViewById(R.id.Lin_fourteen);
			Lin_fourteen.setDrawingCacheEnabled(true);
			return Lin_fourteen.getDrawingCache();
		} else if (newR == 14) {
			// Capturing the last card wraps newR back to 0, one past it, so bolItem stays set and a
			// repeated save or share steps back to this card again.
			newR = 0;
			bolItem = true;
			Lin_fifteen = findViewById(R.id.Lin_fifteen);
			Lin_fifteen.setDrawingCacheEnabled(true);
			return Lin_fifteen.getDrawingCache();
		}
		return null;
	}

	/**
	 * Handles every button by id; an OutOfMemoryError raised while switching layouts or building
	 * bitmaps is caught here and ends the click.
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {



				case R.id.btnSurah:
					// Shows LAYOUT_ID[newR], restyles it for that index, then leaves newR one past
					// it with bolItem set, the state takeScreenshot steps back from. Example: newR
					// 3 shows LAYOUT_ID[3] in the medium band and leaves newR 4, so the next
					// capture takes Lin_fourth. At 14 the else branch shows LAYOUT_ID[14] in the
					// extra-large band and wraps newR to 0, which takeScreenshot turns back into
					// 14.
					if (newR < 14) {
						setContentView(PostUtilclass.LAYOUT_ID[newR]);
						SwitchLayout1(newR);
						newR = newR + 1;
						bolItem = true;
					} else {
						setContentView(PostUtilclass.LAYOUT_ID[newR]);
						SwitchLayout1(newR);
						newR = 0;
						bolItem = true;
					}
					break;
				case R.id.btnSave:

					// A null capture is passed on unchanged and saveBitmap1 handles it.
					saveBitmap1(takeScreenshot());

					break;
				case R.id.btnShare:

					// The share sheet opens only when the image was written; a null capture makes
					// saveBitmap2 return false.
					if (saveBitmap2(takeScreenshot())) {
						startActivity(createShareIntent());
					}
					break;
				case R.id.btnBack:
					// The on-screen back button takes the same path as the system back key.
					onBackPressed();
					break;

                case R.id.btnnext:
                    // Next wraps from 14 to 0 and shows that zero-based card directly.
                    newR=newR+1;
					nextprevious = true;
					if (newR>14){
						newR=0;
					}
					setContentView(PostUtilclass.LAYOUT_ID[newR]);
					SwitchLayout1(newR);
                    // newR is now the card on screen, so takeScreenshot must not step back.
                    bolItem = false;
                    break;
                case R.id.btnprevious:
                    // Previous wraps from 0 to 14, mirroring next.
                    newR=newR-1;
					nextprevious = true;
					if (newR<0){
						newR=14;
					}
					setContentView(PostUtilclass.LAYOUT_ID[newR]);
					SwitchLayout1(newR);
                    bolItem = false;
                    break;


			}
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Returns to PostMain2Activity; FLAG_ACTIVITY_CLEAR_TOP clears any activities above an
	 * existing instance of it in the task, and finish plus the default back handling close this
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(PostMyNotificationClass.this, PostMain2Activity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PostMyNotificationClass.this.startActivity(intent);
		finish();
		super.onBackPressed();

	}
}
