/*
 * Runs the app's home screen, which asks for runtime permissions and routes the three image
 * buttons to the reading list, the bookmarks and a go-to-surah dialog. Two switches manage
 * reminders through AlarmManager. The Friday switch calls alarmMethod, and the daily switch opens
 * PostTimePickerFragment, whose setthetime callback saves the chosen time and calls scheduleAlarm.
 * Each path writes its on/off state to the default SharedPreferences ("fridayset", "dailyset"),
 * and onCreate reads that state back to restore the switches. The go-to-surah path checks the
 * number against 1 to 114, prepares the database, and then runs loadSurahData. That task fetches
 * the title off the UI thread, stores the title and the zero-based position, and opens
 * PostSurahDataActivity.
 */
package com.mimevo.alquran.holybook.read.offline.post;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.mimevo.alquran.holybook.read.offline.BaseActivity1;
import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostBookmarkActivity;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostMainActivity;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostSurahDataActivity;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostTimePickerFragment;
import com.mimevo.alquran.holybook.read.offline.post.DBHelper.PostDataBase;
import com.mimevo.alquran.holybook.read.offline.post.Reciever.PostAlarmReciever;
import com.mimevo.alquran.holybook.read.offline.post.Reciever.PostFridayReciever;

import java.util.Calendar;

/**
 * Implements PostTimePickerFragment.Listener so the time picker can hand the chosen time back
 * through setthetime.
 */
public class PostMain2Activity extends BaseActivity1 implements View.OnClickListener, PostTimePickerFragment.Listener {
    ImageView gotobookmarkbtn, gotoreadbtn, gotosettingsbtn;
    Switch fridayswitch,dailyswitch;
    PostDataBase dbhelper;
    boolean fridayset,dailyset;
    /**
     * Static, so the last looked-up title outlives this activity instance; only loadSurahData
     * writes it here.
     */
    public static String surahTitle;
    /**
     * Shown in loadSurahData.onPreExecute and dismissed in onPostExecute; it is a field because
     * those two callbacks run separately.
     */
    private Dialog progressDialog;
    SharedPreferences myPrefrence;
    /**
     * Shared editor field that the switch listeners, scheduleAlarm and loadSurahData each reassign
     * before writing.
     */
    SharedPreferences.Editor editor1;
    /**
     * Created once in onCreate and reused each time the daily switch is turned on.
     */
    PostTimePickerFragment newFragment;
    /**
     * Request code passed to requestPermissions.
     */
    int PERMISSION_ALL = 1;
    /**
     * Also used by PostMyWakeLock as the wake lock tag.
     */
    public static final String APP_TAG = "mywakelock";

    /**
     * Returns true below API 23, or when context or permissions is null, without checking
     * anything; otherwise it returns false at the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }

            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.postcontent_main2);
        String[] permissons = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.SET_ALARM,Manifest.permission.WAKE_LOCK,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.READ_PHONE_STATE};
        // Requests the whole array again if even one permission is missing.
        if (!hasPermissions(this, permissons)) {
            ActivityCompat.requestPermissions(this, permissons, PERMISSION_ALL);
        }
        refreshAd();
        newFragment = new PostTimePickerFragment();
        newFragment.setListener(this);
        myPrefrence = PreferenceManager.getDefaultSharedPreferences(this);

        gotoreadbtn = findViewById(R.id.gotoread);
        gotobookmarkbtn = findViewById(R.id.gotobookmark);
        gotosettingsbtn = findViewById(R.id.gotosettings);

        fridayswitch = findViewById(R.id.frinotswitch);
        dailyswitch = findViewById(R.id.dailynotswitch);

        dbhelper = new PostDataBase(this);

        gotoreadbtn.setOnClickListener(this);
        gotosettingsbtn.setOnClickListener(this);
        gotobookmarkbtn.setOnClickListener(this);

        // Both flags default to false, so on first launch both switches start off.
        fridayset = myPrefrence.getBoolean("fridayset",false);
        dailyset = myPrefrence.getBoolean("dailyset",false);

        // Checked states are restored before the listeners are attached below, so restoring them
        // does not trigger scheduling or cancelling.
        fridayswitch.setChecked(fridayset);
        dailyswitch.setChecked(dailyset);


        fridayswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on calls alarmMethod(false), which schedules the alarm only
                // if no Friday PendingIntent already exists.
                if (isChecked){
                    alarmMethod(false);
                    editor1 = myPrefrence.edit();
                    editor1.putBoolean("fridayset",true);
                    editor1.commit();
                }else {
                    // Turning the switch off stores false first and then force-cancels, whatever
                    // state the alarm is in.
                    editor1 = myPrefrence.edit();
                    editor1.putBoolean("fridayset",false);
                    editor1.commit();
                    alarmMethod(true);
                }
            }
        });
        dailyswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // The daily alarm is not scheduled here; scheduling and the "dailyset" write
                // happen only after the picker calls setthetime.
                if (isChecked){
                    newFragment.show(getFragmentManager(), "TimePicker");

                }else{
                    // The time arguments are ignored when cancelling, so zeros are passed.
                    scheduleAlarm(0,0,0,false);
                }

            }
        });



    }

    @Override
    protected int getLayoutResourceId() {
        // Returns the same layout that onCreate passes to setContentView.
        return R.layout.postcontent_main2;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the three image buttons registered in onCreate are the only views
        // using this listener.
        switch (v.getId()){

            case R.id.gotoread:
                Intent intent = new Intent(this, PostMainActivity.class);
                // With CLEAR_TOP, an existing PostMainActivity in the task is brought forward and
                // the activities above it are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.gotobookmark:
                Intent gotobookmark = new Intent(this, PostBookmarkActivity.class);
                gotobookmark.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(gotobookmark);
                break;

            case R.id.gotosettings:
                // The settings button opens the go-to-surah number dialog instead of a settings
                // screen.
                gotosurahdialog();

                break;
        }
    }

    /**
     * forceCancel == true forces cancellation. With false the call acts as a toggle, keyed on
     * whether a matching broadcast PendingIntent already exists.
     */
    private void alarmMethod(boolean forceCancel) {
        Intent intent = new Intent(this, PostFridayReciever.class);
        // With FLAG_NO_CREATE, getBroadcast returns null unless a PendingIntent with the same
        // receiver intent and request code 0 already exists, so this checks for the pending intent
        // without creating it.
        boolean alarmUp = (PendingIntent.getBroadcast(this, 0,
                intent,
                PendingIntent.FLAG_NO_CREATE) != null);

        // Schedule only when no Friday alarm is pending and activation was requested; otherwise cancel
        if (alarmUp || forceCancel) {
            Intent myIntent = new Intent(PostMain2Activity.this, PostFridayReciever.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(PostMain2Activity.this, 0, myIntent, 0);
            // Cancelling the PendingIntent means the next FLAG_NO_CREATE lookup returns null, so
            // the following call takes the scheduling branch.
            pendingIntent.cancel();
            Toast.makeText(this, "Friday Reminder Deactivated", Toast.LENGTH_SHORT).show();

        } else {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent myIntent = new Intent(this, PostFridayReciever.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, 0);
            Calendar nextNotifyTime = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            // Builds 9:00:00 AM on the Friday of the current calendar week, which may already be
            // in the past.
            nextNotifyTime.set(Calendar.SECOND, 0);
            nextNotifyTime.set(Calendar.MINUTE, 0);
            nextNotifyTime.set(Calendar.HOUR,9);
            nextNotifyTime.set(Calendar.AM_PM,Calendar.AM);
            nextNotifyTime.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);



            // The time is moved forward only when that Friday 9 AM is not later than now.
            if (now.getTimeInMillis() >= nextNotifyTime.getTimeInMillis()){
                // Example: on Saturday (7), (6 + 7 - 7) % 7 = 6 days; on Friday after 9 AM the
                // result is 0, and it becomes 7 so the alarm lands on next week's Friday.
                int daysUntilNextFriday = ((Calendar.FRIDAY)+7 - now.get(Calendar.DAY_OF_WEEK)) % 7;
                if (daysUntilNextFriday == 0){
                    daysUntilNextFriday = 7;
                }
                // The days are counted from today, so move back to today (9 AM) before adding them.
                nextNotifyTime.set(Calendar.DAY_OF_WEEK, now.get(Calendar.DAY_OF_WEEK));
                nextNotifyTime.add(Calendar.DATE, daysUntilNextFriday);
            }

            // RTC does not wake the device, and the inexact repeat lets the system shift delivery;
            // the alarm repeats every 7 days from the first Friday.
            alarmManager.setInexactRepeating(AlarmManager.RTC, nextNotifyTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
            Toast.makeText(this, "Friday Reminder Active", Toast.LENGTH_SHORT).show();


        }
    }

    /**
     * The due time is today at the given hour, minute and second, or tomorrow once that has passed.
     * activate chooses between scheduling and cancelling the daily alarm.
     */
    public void scheduleAlarm(int hour, int min, int sec, boolean activate) {

        // Uses the 24-hour HOUR_OF_DAY field. Example: a choice of 8:30:00 made at 10:00 is
        // already before now, so one day is added and the first alarm fires tomorrow at 8:30.
        Calendar  dueDate = Calendar.getInstance();

        dueDate.set(Calendar.HOUR_OF_DAY, hour);
        dueDate.set(Calendar.MINUTE, min);
        dueDate.set(Calendar.SECOND, sec);
        if (dueDate.before(Calendar.getInstance())) {
            dueDate.add(Calendar.DATE, 1);
        }

        // Repeat once a day
        long alarmInterval = AlarmManager.INTERVAL_DAY;
        // Both branches build the same receiver intent with request code 0, so the cancel branch
        // targets the PendingIntent that the schedule branch created.
        Intent myIntent = new Intent(this, PostAlarmReciever.class);
        if (activate) {

            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, 0);

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The milliseconds of dueDate keep the current instant's value, because only the hour,
            // minute and second are set.
            alarmManager.setInexactRepeating(AlarmManager.RTC, dueDate.getTimeInMillis(), alarmInterval, pendingIntent);
            editor1 =myPrefrence.edit();
            editor1.putBoolean("dailyset",true);
            editor1.apply();
            editor1.commit();
            Toast.makeText(this, "Notification Actived", Toast.LENGTH_LONG).show();

        } else {

            // getBroadcast without FLAG_NO_CREATE creates the PendingIntent if none exists, so
            // cancel always has something to act on.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, 0);
            pendingIntent.cancel();

            editor1 =myPrefrence.edit();
            editor1.putBoolean("dailyset",false);
            editor1.commit();

            Toast.makeText(this, "Notification deactivated", Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public void setthetime(int hour, int min, int sec, boolean activate) {
        // Saves the picked time under "hourset", "minset" and "sec" before scheduling.
        SharedPreferences.Editor editor = myPrefrence.edit();
        editor.putInt("hourset",hour);
        editor.putInt("minset",min);
        editor.putInt("sec",sec);
        editor.apply();
        editor.commit();
        // The activate flag comes from the picker unchanged and decides whether scheduleAlarm
        // schedules or cancels.
        scheduleAlarm(hour,min,sec,activate);


    }
    private void gotosurahdialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so only the Search and Cancel buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.postgotosurahdialog);
        final EditText text = dialog.findViewById(R.id.etgotosurah);
        // A numeric keyboard limits typing to digits, but the text can still exceed the int range.
        text.setInputType(InputType.TYPE_CLASS_NUMBER);

        Button btnDialog = dialog.findViewById(R.id.btn_dialog);
        btnDialog.setText("Search");
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = text.getText().toString();
                // Empty input keeps the dialog open and only shows a hint toast.
                if (TextUtils.isEmpty(string)) {
                    Toast.makeText(PostMain2Activity.this, "Insert Surah no between 1  to 114", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        gotosurah(Integer.parseInt(string));
                    } catch (NumberFormatException e) {
                        // Too many digits for an int: outside 1 to 114 as well.
                        gotosurah(0);
                    }
                    // The dialog closes after any non-empty input, even when gotosurah rejects the
                    // number.
                    dialog.dismiss();
                }

            }
        });
        Button dialogButton = dialog.findViewById(R.id.btn_dialog_can);
        dialogButton.setText("Cancel");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    private void gotosurah(int SurahId) {
        // Accepts only 1 to 114; 0, negatives and 115 or more show a toast, and nothing is loaded.
        if (SurahId >= 115 || SurahId <= 0) {
            Toast.makeText(this, "There are (1 - 114) Surah's in Quran.", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A failure while creating the database is only logged, and loading still goes
                // ahead.
                dbhelper.createDatabase();
            } catch (Exception ioe) {
                ioe.printStackTrace();
            }


            // Converts the 1-based surah number to a 0-based list position, for example surah 1
            // becomes 0 and surah 114 becomes 113.
            int pos = SurahId - 1;
            try {
                // The static SurahNo is set before the task starts, so PostSurahDataActivity can
                // read the position when it opens.
                PostSurahDataActivity.SurahNo = pos;
                new loadSurahData(PostMain2Activity.this).execute(pos);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * AsyncTask flow: onPreExecute shows the loading dialog on the UI thread, doInBackground does
     * the lookup and the preference writes on a worker thread, and onPostExecute dismisses the
     * dialog back on the UI thread.
     */
    private class loadSurahData extends AsyncTask<Integer, Void, String> {
        private Context context;

        public loadSurahData(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(PostMain2Activity.this, "", "Loading...");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            // The task is always executed with exactly one argument, the 0-based position.
            int pos = params[0];
            try {
                dbhelper.openDataBase();
                // Ids are 1-based. If the lookup throws, the static surahTitle keeps its previous
                // value, and that value is then stored below.
                surahTitle = dbhelper.getCategoryNameById(pos + 1);

            } catch (RuntimeException sqle) {
                sqle.printStackTrace();
            }
            // The surah screen is started before the title is written to preferences below.
            Intent i = new Intent(PostMain2Activity.this, PostSurahDataActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

            // Stores the title and the 0-based position under "Title" and "positionOfList"; commit
            // blocks this worker thread until the write finishes.
            editor1 = myPrefrence.edit();
            editor1.putString("Title", surahTitle);
            editor1.putInt("positionOfList", pos);
            editor1.commit();
            return "loaded..";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses the dialog shown in onPreExecute; progressDialog holds whichever dialog
            // was shown most recently.
            progressDialog.dismiss();
        }
    }

}
