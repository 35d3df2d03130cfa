/*
 * Shows one chapter as a list in which each row joins a verse's Arabic text from PostDataBase with
 * one translation line read from a bundled asset book. onCreate loads the Arabic rows for the
 * chapter saved under "positionOfList", readTransData fills the static list for the language
 * chosen under "langPos", and combineTwoList pairs the two by index and hands the result to
 * setListAdapter. A tap saves the row and opens PostMainSmallActivity with that verse's text, and
 * a long press offers a bookmark dialog whose confirm button writes through okaddbookmark. The
 * scroll position carries over between screens through the static ayahno and the "key1_currPos"
 * preference.
 */
package com.mimevo.alquran.holybook.read.offline.post.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.mimevo.alquran.holybook.read.offline.BaseActivity1;
import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Adapters.PostSurahDataAdapter;
import com.mimevo.alquran.holybook.read.offline.post.DBHelper.PostDataBase;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostClsBook;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtilclass;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtility_Clas;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostSurahDataActivity extends BaseActivity1 implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Static per-language translation lines, one per entry, where line i is paired with Arabic row
     * i in combineTwoList. readTransData clears and refills only the list of the selected
     * language, and all of them outlive this activity instance.
     */
    public static List<String> trans_dataList_turkish = new ArrayList<>();
    public static List<String> trans_dataList_malay = new ArrayList<>();
    public static List<String> trans_dataList_indonesian = new ArrayList<>();
    public static List<String> trans_dataList_french = new ArrayList<>();
    public static List<String> trans_dataList_eng = new ArrayList<>();
    public static List<String> trans_dataList_urdu = new ArrayList<>();
    /**
     * Position of the verse opened last. setListAdapter scrolls back to it, and onBackPressed
     * resets it to 0.
     */
    public static int ayahno = 0;
    /**
     * Split results of the last Urdu and English chapter reads, kept in public static fields
     * beside the lists.
     */
    public static String[] arrUrduTrans, arrEngTrans;
    /**
     * Zero-based chapter index read from the "positionOfList" preference; readTransData uses it
     * unchanged to pick the chapter in a translation book.
     */
    private static int posOfList = 0;
    /**
     * These hold the values of the last tapped row while onItemClick builds the intent on its
     * worker thread.
     */
    private static String arabicData = null;
    private static String urduTrans = null;
    private static String engTrans = null;
    private static String frenchTrans = null;
    private static String indonesianTrans = null;
    private static String malayTrans = null;
    private static String turkishTrans = null;

    private static String suraName = null;
    private static String ayatNo = null;
    public static int SurahNo;
    Intent intnt;
    SearchView search;
    /**
     * posTrans selects the language (0 Urdu, 1 English, 2 French, 3 Indonesian, 4 Malay, 5
     * Turkish) and also indexes the PostUtilclass label arrays. index holds the row restored from
     * "key1_currPos".
     */
    int posTrans, index;
    private Button btnBack;
    Context c;
    Typeface myfont;
    TextView suraTitle, langtitle;
    ListView surahDatalistview;
    /**
     * Rows actually shown. onItemClick and okaddbookmark read rows from here by list position, so
     * it must match what the adapter shows.
     */
    private ArrayList<PostUtility_Clas> fullList = null;
    /**
     * Static, so if the database steps in onCreate throw before it is reassigned, it keeps the
     * previous chapter's rows, or null on first launch.
     */
    static List<PostUtility_Clas> listArabicdata = null;
    SharedPreferences.Editor editor;
    SharedPreferences myPrefrence;
    PostDataBase dbhelper;
    PostSurahDataAdapter adapter;
    PostUtility_Clas single;
    String Title = null;
    private ProgressDialog progressDialog;
    private AdView adView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.postactivity_surah_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before content is set, which is why this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.postactivity_surah_data);


        loadBannerAd();

        // Colouring the status bar needs API 21; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Both click listeners point to this activity: a tap opens the verse and a long press
        // opens the bookmark dialog.
        surahDatalistview =  findViewById(R.id.surahdatalist);
        surahDatalistview.setOnItemLongClickListener(this);
        surahDatalistview.setOnItemClickListener(this);


        suraTitle =  findViewById(R.id.suraTitle);
        langtitle =  findViewById(R.id.langtitle);
        btnBack =  findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        search =  findViewById(R.id.searchView1);
        search.setQueryHint("Enter Ayat No.");


        myPrefrence = PreferenceManager.getDefaultSharedPreferences(this);
        editor = myPrefrence.edit();


        c = this;
        // Defaults to 0, so with no saved choice the Urdu translation is loaded.
        posTrans = myPrefrence.getInt("langPos", 0);
        // The font is applied only to the chapter title in setHeader.
        myfont = Typeface.createFromAsset(c.getAssets(), "fonts/badr-lt-bold-regular-1.ttf");


        dbhelper = new PostDataBase(this);
        // The database work and the translation read sit in separate try blocks, so a failure here
        // is only printed and readTransData still runs.
        try {
            dbhelper.createDatabase();
            dbhelper.openDataBase();
            listArabicdata = new ArrayList<>();
            // The saved index is shifted by one only for getArabicData and restored right after.
            // For a saved 0, the database is asked for chapter 1 while readTransData reads chapter
            // index 0 from the book.
            posOfList = myPrefrence.getInt("positionOfList", 0);
            posOfList = posOfList + 1;

            listArabicdata = dbhelper.getArabicData(posOfList);

            posOfList = posOfList - 1;

        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        try {
            readTransData();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // adapter.filter receives each change of the query text; a submit is consumed with no
        // action by returning true.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // adapter is still null when setListAdapter never got a non-empty list. The
                // resulting NullPointerException is caught and printed, so typing does nothing
                // then. Returning false leaves the SearchView's default handling in place.
                try {
                    adapter.filter(newText);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
    }

    /**
     * Builds a book object for every language but loads only the one whose posTrans branch
     * matches. It then calls combineTwoList after the try, so pairing runs even when loading
     * failed and showed a toast.
     */
    private void readTransData() throws IOException {
        PostClsBook frenchBook = new PostClsBook();
        ArrayList<InputStream> frenchFiles = new ArrayList<>();

        PostClsBook indonesianBook = new PostClsBook();
        ArrayList<InputStream> indonesianFiles = new ArrayList<>();

        PostClsBook malayBook = new PostClsBook();
        ArrayList<InputStream> malayFiles = new ArrayList<>();

        PostClsBook turkishBook = new PostClsBook();
        ArrayList<InputStream> turkishfiles = new ArrayList<>();

        PostClsBook engBook = new PostClsBook();
        ArrayList<InputStream> engFiles = new ArrayList<>();

        PostClsBook urduBook = new PostClsBook();
        ArrayList<InputStream> urduFiles = new ArrayList<>();

        try {
            // Every branch sits behind this API check; below it the lists keep their earlier
            // contents.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                if (posTrans == 5) {
                    turkishfiles.add(getAssets().open("translation/Turkish.jbk"));
                    turkishBook.load_bookfromFiles(turkishfiles);
                    // getChapterData returns the whole chapter as one string, and splitting on
                    // "\n" gives one entry per line, so line i pairs with Arabic row i. The list
                    // is cleared before refilling so lines from a previous chapter do not remain.
                    String[] temp = turkishBook.getChapterData(posOfList).split("\n");
                    trans_dataList_turkish.clear();
                    Collections.addAll(trans_dataList_turkish, temp);
                }
                if (posTrans == 0) {
                    urduFiles.add(getAssets().open("translation/Urdu.jbk"));
                    urduBook.load_bookfromFiles(urduFiles);
                    arrUrduTrans = urduBook.getChapterData(posOfList).split("\n");
                    trans_dataList_urdu.clear();
                    Collections.addAll(trans_dataList_urdu, arrUrduTrans);
                }

                if (posTrans == 4) {
                    malayFiles.add(getAssets().open("translation/Malay.jbk"));
                    malayBook.load_bookfromFiles(malayFiles);
                    String[] temp = malayBook.getChapterData(posOfList).split("\n");
                    trans_dataList_malay.clear();
                    Collections.addAll(trans_dataList_malay, temp);
                }

                if (posTrans == 3) {
                    indonesianFiles.add(getAssets().open("translation/Indonesian.jbk"));
                    indonesianBook.load_bookfromFiles(indonesianFiles);
                    String[] temp = indonesianBook.getChapterData(posOfList).split("\n");
                    trans_dataList_indonesian.clear();
                    Collections.addAll(trans_dataList_indonesian, temp);
                }

                if (posTrans == 2) {
                    frenchFiles.add(getAssets().open("translation/French.jbk"));
                    frenchBook.load_bookfromFiles(frenchFiles);
                    String[] temp = frenchBook.getChapterData(posOfList).split("\n");
                    trans_dataList_french.clear();
                    Collections.addAll(trans_dataList_french, temp);
                }

                if (posTrans == 1) {
                    // English is spread over four asset files that load_bookfromFiles takes
                    // together, in this order, as one book.
                    engFiles.add(getAssets().open("translation/English001.jbk"));
                    engFiles.add(getAssets().open("translation/English002.jbk"));
                    engFiles.add(getAssets().open("translation/English003.jbk"));
                    engFiles.add(getAssets().open("translation/English004.jbk"));

                    engBook.load_bookfromFiles(engFiles);

                    arrEngTrans = engBook.getChapterData(posOfList).split("\n");
                    trans_dataList_eng.clear();
                    Collections.addAll(trans_dataList_eng, arrEngTrans);
                }

            }

            // For the chapter at index 0, six fixed lines are inserted at positions 0 to 5 in the
            // Urdu, English and Turkish lists, whichever language was loaded. This pushes the
            // loaded lines back by six. The French, Indonesian and Malay lists get no such lines.
            if (posOfList == 0) {
                trans_dataList_urdu.add(0, "\u0633\u0628 \u062a\u0639\u0631\u06cc\u0641\u06cc\u06ba \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0644\u06cc\u06d2 \u06c1\u06cc\u06ba \u062c\u0648 \u0633\u0628 \u062c\u06c1\u0627\u0646\u0648\u06ba \u06a9\u0627 \u067e\u0627\u0644\u0646\u06d2 \u0648\u0627\u0644\u0627 \u06c1\u06d2 ");
                trans_dataList_eng.add(0, "All the praises and thanks be to Allah, the Lord of the 'Alamin (mankind, jinn and all that exists)");

                trans_dataList_urdu.add(1, "\u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 ");
                trans_dataList_eng.add(1, "The Most Gracious, the Most Merciful");

                trans_dataList_urdu.add(2, "\u062c\u0632\u0627 \u06a9\u06d2 \u062f\u0646 \u06a9\u0627 \u0645\u0627\u0644\u06a9 ");
                trans_dataList_eng.add(2, "The Only Owner (and the Only Ruling Judge) of the Day of Recompense (i.e. the Day of Resurrection)");

                trans_dataList_urdu.add(3, "\u06c1\u0645 \u062a\u06cc\u0631\u06cc \u06c1\u06cc \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u062c\u06be \u06c1\u06cc \u0633\u06d2 \u0645\u062f\u062f \u0645\u0627\u0646\u06af\u062a\u06d2 \u06c1\u06cc\u06ba ");
                trans_dataList_eng.add(3, "You (Alone) we worship, and You (Alone) we ask for help (for each and everything)");

                trans_dataList_urdu.add(4, "\u06c1\u0645\u06cc\u06ba \u0633\u06cc\u062f\u06be\u0627 \u0631\u0627\u0633\u062a\u06c1 \u062f\u06a9\u06be\u0627 ");
                trans_dataList_eng.add(4, "Guide us to the Straight Way");

                trans_dataList_urdu.add(5, "\u0627\u0646 \u0644\u0648\u06af\u0648\u06ba \u06a9\u0627 \u0631\u0627\u0633\u062a\u06c1 \u062c\u0646 \u067e\u0631 \u062a\u0648 \u0646\u06d2 \u0627\u0646\u0639\u0627\u0645 \u06a9\u06cc\u0627 \u0646\u06c1 \u062c\u0646 \u067e\u0631 \u062a\u06cc\u0631\u0627 \u063a\u0636\u0628 \u0646\u0627\u0632\u0644 \u06c1\u0648\u0627 \u0627\u0648\u0631 \u0646\u06c1 \u0648\u06c1 \u06af\u0645\u0631\u0627\u06c1 \u06c1\u0648\u0626\u06d2  ");
                trans_dataList_eng.add(5, "The Way of those on whom you have bestowed your Grace, not (the way) of those who earned Your Anger nor of those who went astray");

                trans_dataList_turkish.add(0, "Hamd Alemlerin Rabbinedir");
                trans_dataList_turkish.add(1, "Rahman ve Rahimdir");
                trans_dataList_turkish.add(2, "Din gününün malikidir");
                trans_dataList_turkish.add(3, "Biz yalnızca Sana ibadet eder ve yalnızca Senden yardım dileriz");
                trans_dataList_turkish.add(4, "Bizi doğru yola ilet");
                trans_dataList_turkish.add(5, "Yolda onlar ödül gazabından aşağı geldi ve o yanıltmak değil");

            }
        } catch (Exception e) {
            // Any failure while opening or parsing an asset is shown as a long toast of its
            // message, and the lists keep whatever they held.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // This call is outside the try block, so an exception thrown while pairing rows is not
        // caught here.
        combineTwoList(listArabicdata);
    }

    /**
     * Copies each Arabic row into a new PostUtility_Clas and sets its translation from the list
     * chosen by posTrans at the same index. Each translation list must hold at least as many
     * entries as the Arabic list, or get(i) throws IndexOutOfBoundsException. A null
     * listArabicdata2 throws on size(), and for posTrans outside 0 to 5, setLang is never called.
     */
    private void combineTwoList(List<PostUtility_Clas> listArabicdata2) {
        fullList = new ArrayList<>();

        for (int i = 0; i < listArabicdata2.size(); i++) {
            single = new PostUtility_Clas();

            PostUtility_Clas c = listArabicdata2.get(i);
            single.setPrimaryId(c.getPrimaryId());
            single.setArabicData(c.getArabicData());
            single.setAyatNo(c.getAyatNo());
            single.setNoOfAyat(c.getNoOfAyat());
            single.setChapter_Title(c.getChapter_Title());
            single.setSuraName(c.getSuraName());
            single.setSuraNo(c.getSuraNo());

            // Exactly one of these branches matches for posTrans 0 to 5.
            if (posTrans == 0) {
                single.setLang(trans_dataList_urdu.get(i));
            }

            if (posTrans == 1) {
                single.setLang(trans_dataList_eng.get(i));
            }

            if (posTrans == 2) {
                single.setLang(trans_dataList_french.get(i));
            }

            if (posTrans == 3) {
                single.setLang(trans_dataList_indonesian.get(i));
            }

            if (posTrans == 4) {
                single.setLang(trans_dataList_malay.get(i));
            }

            if (posTrans == 5) {
                single.setLang(trans_dataList_turkish.get(i));
            }

            fullList.add(single);
        }
        // The adapter is built before setHeader fills the title views.
        setListAdapter(fullList);
        setHeader();
    }


    public void setHeader() {
        Title = myPrefrence.getString("Title", "");
        suraTitle.setText(Title);
        // The language label is the PostUtilclass.listContent entry at posTrans, wrapped in
        // parentheses.
        langtitle.setText("(" + PostUtilclass.listContent[posTrans] + ")");
        suraTitle.setTypeface(myfont);

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The prompt text is the bMark1 entry at posTrans, so it follows the selected language.
        // Returning true consumes the long press, so onItemClick does not also fire.
        new Viewdialog().showDialog(PostSurahDataActivity.this, PostUtilclass.bMark1[posTrans], position);

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Saves the tapped row so setListAdapter can restore the scroll position on return.
        editor.putInt("key1_currPos", position);
        // commit writes synchronously, so the position is stored before the verse screen is
        // started.
        editor.commit();

        // The dialog stays on screen until the worker thread below finishes, whether the intent
        // was started or an exception was logged.
        this.progressDialog = ProgressDialog.show(this, "", "Loading...");
        Thread openVerse = new Thread() {
            public void run() {
                try {
                    intnt = new Intent(PostSurahDataActivity.this, PostMainSmallActivity.class);
                    arabicData = fullList.get(position).getArabicData();
                    suraName = fullList.get(position).getSuraName();
                    ayatNo = fullList.get(position).getAyatNo();
                    // Strips the fixed escaped substring from the verse number before passing it
                    // on; if it is absent, the string is unchanged.
                    ayatNo = ayatNo.replace("\u0646\u0645\u0628\u0631", "");

                    // Every language is sent under the key "urdu". For posTrans 0 or 1 the else of
                    // the next chain also runs and puts the same row text again, so the extra
                    // still holds that row's translation.
                    if (posTrans == 0) {
                        urduTrans = fullList.get(position).getLang();
                        intnt.putExtra("urdu", urduTrans.trim());
                    } else if (posTrans == 1) {
                        engTrans = fullList.get(position).getLang();
                        intnt.putExtra("urdu", engTrans.trim());
                    }
                    if (posTrans == 2) {
                        frenchTrans = fullList.get(position).getLang();
                        intnt.putExtra("urdu", frenchTrans.trim());
                    } else if (posTrans == 3) {
                        indonesianTrans = fullList.get(position).getLang();
                        intnt.putExtra("urdu", indonesianTrans.trim());
                    } else if (posTrans == 4) {
                        malayTrans = fullList.get(position).getLang();
                        intnt.putExtra("urdu", malayTrans.trim());
                    } else {
                        turkishTrans = fullList.get(position).getLang();
                        intnt.putExtra("urdu", turkishTrans.trim());
                    }

                    intnt.putExtra("arabic", arabicData);
                    intnt.putExtra("suraName", suraName);
                    intnt.putExtra("ayatNo", ayatNo);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing verse screen in the task to the
                    // top and closes the activities above it, instead of stacking another copy.
                    intnt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intnt);
                    // Set only after startActivity returns, so setListAdapter scrolls back to this
                    // row on the next rebuild; a failure earlier leaves the previous value.
                    ayahno = position;


                } catch (Exception e) {

                    // Errors are only logged under "tag"; the user sees the dialog close and no
                    // new screen.
                    Log.e("tag", e.getMessage());
                }
                progressDialog.dismiss();
            }
        };
        openVerse.start();
    }

    @Override
    public void onBackPressed() {
        // Clearing both the static position and the stored one makes the next chapter opened start
        // at the top.
        ayahno = 0;
        editor.putInt("key1_currPos", 0);
        editor.commit();
        // Opens PostMainActivity with CLEAR_TOP and finishes this screen before the default back
        // handling runs.
        Intent in = new Intent(PostSurahDataActivity.this, PostMainActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only btnBack is registered with this listener. It routes to onBackPressed, so both back
        // paths reset the scroll state.
        switch (v.getId()) {
            case R.id.btnBack:
                this.onBackPressed();
                break;
        }
    }

    /**
     * Duplicates are checked by the verse's getNoOfAyat together with SurahNo. The database is
     * reopened here because setListAdapter closes it.
     */
    public void okaddbookmark(int pos) {
        dbhelper.openDataBase();
        // pos is the long-pressed row position and indexes fullList directly.
        if (dbhelper.isExist(fullList.get(pos).getNoOfAyat(), SurahNo)) {
            Toast.makeText(getApplicationContext(), "Already Bookmarked", Toast.LENGTH_SHORT).show();
        } else {

            // Stores the row's getNoOfAyat value, Arabic text, translation, chapter name and
            // primary id together with SurahNo. A false result gives the error toast.
            boolean res = dbhelper.insertBookMark(fullList.get(pos).getNoOfAyat(), fullList.get(pos).getArabicData(), fullList.get(pos).getLang(),
                    fullList.get(pos).getSuraName(), fullList.get(pos).getPrimaryId(), SurahNo);
            if (res) {
                Toast.makeText(getApplicationContext(), "Bookmarked", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Error Occured ", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * A null or empty list leaves the previous adapter in place, which is null on first use.
     */
    public void setListAdapter(List<PostUtility_Clas> tempList) {
        if (tempList != null) {
            if (tempList.size() > 0) {
                adapter = new PostSurahDataAdapter(this, tempList);
            }
        }
        //setting listadapter
        surahDatalistview.setAdapter(adapter);
        surahDatalistview.clearFocus();

        // The posted setSelection(ayahno) runs later on the UI thread, so it is applied after the
        // immediate setSelectionFromTop below and wins.
        surahDatalistview.post(new Runnable() {

            @Override
            public void run() {
                surahDatalistview.setSelection(ayahno);

            }
        });
        index = myPrefrence.getInt("key1_currPos", 0);
        View v = surahDatalistview.getChildAt(0);
        // Keeps the pixel offset of the first visible child relative to the top padding, or 0 when
        // no child is laid out yet. Example: a child top of 40 with padding 16 gives 24.
        int top = (v == null) ? 0 : (v.getTop() - surahDatalistview.getPaddingTop());
        surahDatalistview.setSelectionFromTop(index, top);
        // The database is closed after every list rebuild, which is why okaddbookmark reopens it
        // before querying.
        dbhelper.close();

    }

    /**
     * Builds the bookmark prompt; the texts of the prompt and of both buttons come from
     * PostUtilclass arrays indexed by posTrans.
     */
    class Viewdialog {

        public void showDialog(Activity activity, String msg, final int pos) {

            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    //will hide the title
            // Not cancelable, so back presses and outside taps do not close it; only the two
            // buttons do.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.postcustomdialog);

            TextView text = dialog.findViewById(R.id.text_dialog);
            text.setText(msg);

            Button bm = dialog.findViewById(R.id.btn_dialog);
            bm.setText(PostUtilclass.bMark[posTrans]);


            bm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is the long-pressed row. The dialog closes whether the bookmark was
                    // added, was already present or failed.
                    okaddbookmark(pos);
                    dialog.dismiss();
                }
            });

            Button dialogButton = dialog.findViewById(R.id.btn_dialog_can);
            dialogButton.setText("" + PostUtilclass.bMark_No[posTrans]);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * onResume also runs right after onCreate, so on first start the translation is read and the
     * list rebuilt twice. On return from the verse screen, this rebuild restores the scroll
     * position through setListAdapter.
     */
    @Override
    protected void onResume() {
        try {
            readTransData();
        } catch (IOException e) {
            e.printStackTrace();
        }

        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
