/*
 * Lists the saved bookmarks from PostDataBase, opens a tapped bookmark in PostMainSmallActivity,
 * and deletes one after a confirm dialog on long press. The static Bmark_listCategory is loaded in
 * onCreate and read by the click handlers and okclick; onResume and onBackPressed reload it and
 * save its size under "key_ListSize". Each database use is bracketed by openDataBase and close.
 * Going back opens PostMain2Activity, and when no bookmarks remain the alarm counter is reset.
 */
package com.mimevo.alquran.holybook.read.offline.post.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mimevo.alquran.holybook.read.offline.BaseActivity1;
import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Adapters.PostCustomBmarkAdapter;
import com.mimevo.alquran.holybook.read.offline.post.DBHelper.PostDataBase;
import com.mimevo.alquran.holybook.read.offline.post.PostMain2Activity;
import com.mimevo.alquran.holybook.read.offline.post.Reciever.PostAlarmReciever;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtilclass;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtility_Clas;

import java.io.IOException;
import java.util.List;

public class PostBookmarkActivity extends BaseActivity1 implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener {
    ListView listBook;
    Button back;
    Context context;
    TextView suraBmarkTitle;
    SharedPreferences myPrefrence;
    int posTrans;

    PostCustomBmarkAdapter listviewadapter;
    /**
     * Being static, this list outlives any one instance of the activity and is replaced each time
     * bookmarks are reloaded.
     */
    static List<PostUtility_Clas> Bmark_listCategory = null;
    /**
     * These fields hold the tapped bookmark's values only long enough to copy them into the Intent
     * extras.
     */
    private static String arabicData, urduData, suraName, ayatNo;


    PostDataBase helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.postactivity_bookmark);

        loadBannerAd();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //change the color of notification bar.
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        }



        context = this;
        listBook = findViewById(R.id.listBook);
        back = findViewById(R.id.btnBmarkBack);

        suraBmarkTitle = findViewById(R.id.suraBmarkTitle);
        myPrefrence= PreferenceManager.getDefaultSharedPreferences(this);
        // Index of the saved translation, 0 when none is stored; it picks the title text from
        // PostUtilclass.selectiveAyat_Title.
        posTrans= myPrefrence.getInt("langPos",0);



        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/badr-lt-bold-regular-1.ttf");
        suraBmarkTitle.setTypeface(custom_font);
        suraBmarkTitle.setText(PostUtilclass.selectiveAyat_Title[posTrans]);

        //get list fronm table
        helper = new PostDataBase(this);

        // createDatabase must run before openDataBase. If either throws, no adapter is set, the
        // list view stays empty and the exception is only printed.
        try {
            helper.createDatabase();
            helper.openDataBase();
            Bmark_listCategory = helper.getAllBookmarks();
            listviewadapter = new PostCustomBmarkAdapter(this, Bmark_listCategory);
            listBook.setAdapter(listviewadapter);
            helper.close();
        } catch (IOException | RuntimeException ioe) {
            ioe.printStackTrace();
        }
        listBook.setOnItemClickListener(this);
        listBook.setOnItemLongClickListener(this);

        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBmarkBack) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes Bmark_listCategory directly, so that list must keep the same order
        // as the adapter's rows.
        arabicData = Bmark_listCategory.get(position).getArabicData();
        urduData = Bmark_listCategory.get(position).getUrduData();
        suraName = Bmark_listCategory.get(position).getSuraName();
        ayatNo = Bmark_listCategory.get(position).getNoOfAyat();
        Intent intent = new Intent(this, PostMainSmallActivity.class);
        intent.putExtra("arabic", arabicData);
        // Only the Urdu text is trimmed before it is passed on.
        intent.putExtra("urdu", urduData.trim());
        intent.putExtra("suraName", suraName);
        intent.putExtra("ayatNo", ayatNo);
        startActivity(intent);

    }

    //delete bookmark from list
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        new Viewdialog().showDialog(PostBookmarkActivity.this, "Are You Sure You Want to delete this postimgbookmark ?", position);
        // Returning true consumes the long press, so a normal item click does not also fire.
        return true;
    }

    //refresh page
    @Override
    protected void onResume() {
        super.onResume();
        //refresh page
        helper.openDataBase();
        try {
            // If the query throws, the previously loaded list is kept, and its size is the one
            // saved below.
            Bmark_listCategory = helper.getAllBookmarks();

        } catch (RuntimeException ioe) {
            ioe.printStackTrace();
        }
        // The bookmark count is written to the default preferences under "key_ListSize".
        int listSize = Bmark_listCategory.size();
        SharedPreferences.Editor editor=myPrefrence.edit();
        editor.putInt("key_ListSize",listSize);
        editor.commit();

        helper.close();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, PostMain2Activity.class);
        //refresh page
        helper.openDataBase();
        try {
            Bmark_listCategory = helper.getAllBookmarks();

        } catch (RuntimeException ioe) {
            ioe.printStackTrace();
        }
        int listSize = Bmark_listCategory.size();
        // set Alarm counter to 0 if list is empty
        if(listSize==0)
        {
            // With no bookmarks left, both the static PostAlarmReciever.counter and the saved
            // "counter" preference drop to 0.
            PostAlarmReciever.counter=0;
            myPrefrence.edit().putInt("counter", 0).commit();
        }
        SharedPreferences.Editor editor=myPrefrence.edit();
        editor.putInt("key_ListSize",listSize);
        editor.commit();

        helper.close();
        // CLEAR_TOP brings an existing PostMain2Activity in the task to the front and finishes the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        super.onBackPressed();

    }

    // Long click Dialog box for delete
    class Viewdialog {
        public void showDialog(Activity activity, String msg, final int pos) {
            // The dialog is translucent, has no title and cannot be cancelled, so only its two
            // buttons close it.
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.postcustomdialog);

            TextView text = dialog.findViewById(R.id.text_dialog);
            text.setText(msg);

            Button dialogButton = dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The delete runs first, while the dialog is still showing, and the dialog is
                    // dismissed afterwards.
                    okclick(pos);
                    dialog.dismiss();
                }
            });
            Button dialogCancel = dialog.findViewById(R.id.btn_dialog_can);
            dialogCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }

    // delete bookmark
    public void okclick(final int pos) {
        // The row leaves the adapter at once. The activity is then relaunched with SINGLE_TOP and
        // CLEAR_TOP, which reuses this instance rather than stacking a new one. startActivity
        // returns before the relaunch happens, so the database delete on the following line still
        // runs first.
        listviewadapter.remove(listviewadapter.getItem(pos));
        listviewadapter.notifyDataSetChanged();


        //to Refresh page on select
        Intent intent = new Intent(PostBookmarkActivity.this, PostBookmarkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        helper.deleteBookmark(Bmark_listCategory.get(pos).getPrimaryId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected int getLayoutResourceId() {
        // This is the same layout that onCreate passes to setContentView.
        return R.layout.postactivity_bookmark;
    }
}
