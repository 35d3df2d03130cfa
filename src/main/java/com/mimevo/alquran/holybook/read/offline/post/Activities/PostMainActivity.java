/*
 * Shows the surah names from PostDataBase and lets the user choose a translation, stored as the
 * "langPos" preference. A surah opens in PostSurahDataActivity either by tapping a row or by
 * searching for "surah.ayah". Both routes set static fields on PostSurahDataActivity and then run
 * loadSurahData. That task looks up the surah title, starts the activity and saves "Title" and
 * "positionOfList". While the "firstTime" preference is true, the translation dialog appears on
 * launch, and either of its buttons clears the flag.
 */
package com.mimevo.alquran.holybook.read.offline.post.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.mimevo.alquran.holybook.read.offline.BaseActivity1;
import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Adapters.PostSurahNamesAdaper;
import com.mimevo.alquran.holybook.read.offline.post.DBHelper.PostDataBase;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtilclass;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtility_Clas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class PostMainActivity extends BaseActivity1 implements AdapterView.OnItemClickListener {

    ListView surahnameslist;
    private AdView adView;
    PostDataBase dbhelper;
    public static String surahTitle;
    /**
     * This list is filled in onCreate and handed to the adapter in setListAdapter.
     */
    private static List<PostUtility_Clas> listSurahnames = null;
    private Dialog progressDialog;
    SharedPreferences.Editor editor;
    SharedPreferences myPrefrence;
    ImageButton translationbtn,bookmarkbtnn;
    int rButtonpos;
    boolean firstTime;
    TextView maintitle;
    int posTrans;
    TextView langstitle;
    SearchView search;
    StringTokenizer tokens;
    String surahnosearch;
    String ayahnosearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; requesting it afterwards
        // makes the platform throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.postactivity_main);

        loadBannerAd();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //change the color of notification bar.
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        }


        //preference for the translation
        myPrefrence= PreferenceManager.getDefaultSharedPreferences(this);
        // One editor serves the whole activity. The dialog handlers and loadSurahData each add
        // their values to it and commit.
        editor = myPrefrence.edit();

        // firstTime defaults to true, so on a fresh install the translation dialog is shown before
        // anything else.
        firstTime=myPrefrence.getBoolean("firstTime",true);
        posTrans=myPrefrence.getInt("langPos",0);

        if(firstTime)
        {
            translationdialog();
        }



        dbhelper = new PostDataBase(this);
        surahnameslist = findViewById(R.id.surahnameslist);
        translationbtn=findViewById(R.id.btnlngTrns);
        bookmarkbtnn=findViewById(R.id.btnBlist);
        maintitle=findViewById(R.id.mainTitle);
        langstitle=findViewById(R.id.langstitle);
        // listContent holds the translation names and is indexed by langPos; the chosen name is
        // shown in parentheses.
        langstitle.setText("("+PostUtilclass.listContent[posTrans]+")");
        search=findViewById(R.id.searchView2);
        search.setQueryHint("Surah No '.' Ayah No ");





        bookmarkbtnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(PostMainActivity.this, PostBookmarkActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        translationbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                translationdialog();
            }
        });

        // If createDatabase or the query throws, the exception is only printed, and the adapter is
        // built from whatever list is held at that point.
        try {
            dbhelper.createDatabase();
            dbhelper.openDataBase();
            listSurahnames=new ArrayList<>();
            listSurahnames = dbhelper.getSurahNames();

        } catch (IOException | RuntimeException ioe) {
            ioe.printStackTrace();
        }
        // setListAdapter also closes the database, so it must follow the name query.
        setListAdapter();
        surahnameslist.setOnItemClickListener(this);

        search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the search box has focus, the translation button and both titles are
                // hidden. Losing focus shows them again and collapses the search view.
                if (hasFocus) {
                    // Do what you want when gained focus
                    translationbtn.setVisibility(View.GONE);
                    maintitle.setVisibility(View.GONE);
                    langstitle.setVisibility(View.GONE);

                }

                if (!hasFocus) {
                    // Do what you want when lost focus
                    translationbtn.setVisibility(View.VISIBLE);
                    maintitle.setVisibility(View.VISIBLE);
                    langstitle.setVisibility(View.VISIBLE);
                    search.onActionViewCollapsed();

                }
            }
        });

        //Search ayahs
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // The query is split on '.', so "6.7" yields "6" and "7". A query with no dot
                    // makes the second nextToken throw NoSuchElementException, which the outer
                    // catch turns into the same format message.
                    tokens = new StringTokenizer(query,".");
                    surahnosearch=tokens.nextToken();
                    ayahnosearch=tokens.nextToken();

                    int surahIndex, ayahIndex;
                    try {
                         // Both numbers become zero-based: "6.7" gives surahIndex = 5 and
                         // ayahIndex = 6. Only the surah is range-checked, to 0..113 (surahs 1
                         // to 114).
                         surahIndex=Integer.parseInt(surahnosearch)-1;
                         ayahIndex=Integer.parseInt(ayahnosearch)-1;
                        if (surahIndex < 114 && surahIndex >= 0) {
                            // The ayah index reaches the next screen only through this static
                            // field, because loadSurahData receives just the surah index.
                            PostSurahDataActivity.SurahNo = surahIndex;
                            PostSurahDataActivity.ayahno = ayahIndex;

                            new loadSurahData(PostMainActivity.this).execute(surahIndex);
                        } else {
                            Toast.makeText(PostMainActivity.this, "There are (1 - 114) Surah's in Quran.", Toast.LENGTH_SHORT).show();
                        }

                    }catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                        // A non-numeric part, such as "a.7", ends up here.
                        Toast.makeText(PostMainActivity.this,"plz use the Corrrect format \n SurahNo\".\"AyahNo i.e [6.7]",Toast.LENGTH_SHORT).show();
                    }


                }catch (Exception e) {

                    Toast.makeText(PostMainActivity.this,"plz use the Corrrect format \n SurahNo\".\"AyahNo i.e [6.7]",Toast.LENGTH_SHORT).show();

                }



                // Returning false leaves the submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

    }

    private void translationdialog() {

        AlertDialog.Builder singChoiceDialog = new AlertDialog.Builder(this,R.style.RadioDialogTheme);

        singChoiceDialog.setTitle("Select Surah translation");
        singChoiceDialog.setCancelable(false);
        // The saved langPos, or 0 when none is saved, is shown as the selected radio item.
        rButtonpos=myPrefrence.getInt("langPos",0);

        singChoiceDialog.setSingleChoiceItems(PostUtilclass.listContent, rButtonpos, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Choosing any item ends first-run mode, saves its index as langPos and updates
                // the label straight away.
                if(firstTime)
                {
                    editor.putBoolean("firstTime", false);
                }

                Toast.makeText(PostMainActivity.this,"Translation applied",Toast.LENGTH_SHORT).show();

                editor.putInt("langPos", i);
                editor.commit();
                dialogInterface.dismiss();
                langstitle.setText("("+PostUtilclass.listContent[i]+")");



            }
        });
        singChoiceDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancelling on first run still clears the flag and fixes langPos at 0. On later
                // runs, cancelling changes nothing.
                if(firstTime)
                {
                    editor.putBoolean("firstTime", false);
                    editor.putInt("langPos", 0);
                    editor.commit();
                }



                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = singChoiceDialog.create();
        dialog.show();

    }

    public void setListAdapter() {

        if (surahnameslist != null) {
            surahnameslist.setAdapter(new PostSurahNamesAdaper(this, listSurahnames));
        }
        // The database is closed even when the list view is missing.
        dbhelper.close();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // The list position is the zero-based surah index, the same value the search produces as
        // surahIndex.
        PostSurahDataActivity.SurahNo=position;      // here position variable is used for the no of surah..!


        new loadSurahData(PostMainActivity.this).execute(position);


    }

    /**
     * onPreExecute shows a progress dialog on the UI thread. doInBackground does the title lookup
     * on a worker thread and starts the next screen. onPostExecute dismisses the dialog.
     */
    private class loadSurahData extends AsyncTask<Integer, Void, String> {
        private Context context;

        public loadSurahData(Context context) {
            this.context = context;
        }


        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(PostMainActivity.this, "", "Loading...");

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {

            int categoryNo = params[0];
            try {
                dbhelper.openDataBase();
                // The zero-based index is shifted by one for this lookup, so list position 5
                // queries id 6. If the lookup throws, surahTitle keeps its previous value.
                surahTitle = dbhelper.getCategoryNameById(categoryNo + 1);   //gettingCategory name

            } catch (RuntimeException ioe) {
                ioe.printStackTrace();
            }

            Intent i = new Intent(PostMainActivity.this, PostSurahDataActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
            // The title and zero-based position are committed to preferences under "Title" and
            // "positionOfList".
            editor.putString("Title", surahTitle);
            editor.putInt("positionOfList",categoryNo);
            editor.commit();


            return "loaded..";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // This closes the dialog stored in the outer progressDialog field by onPreExecute.
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceId() {

        // This is the same layout that onCreate passes to setContentView.
        return R.layout.postactivity_main;
    }



}
