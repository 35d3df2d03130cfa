/*
 * Plays one recitation track from a list loaded from the bundled database, and lets the user save
 * that track to external storage. onCreate reads the track index and the reciter picture index
 * from the launching intent, loads the track rows, and calls playSong. playSong plays the local
 * file under the AlQuran folder if it exists, and otherwise streams the track's URL
 * asynchronously, with onPrepared starting playback. mUpdateTimeTask reposts itself on the
 * main-thread handler every 100 ms to move the seek bar and the elapsed label, and it is removed
 * before any seek or track change and posted again afterwards. DownloadFile writes the track to
 * the same path that playSong checks.
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mimevo.alquran.holybook.read.offline.BaseActivity1;
import com.mimevo.alquran.holybook.read.offline.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends BaseActivity1 implements
        MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,MediaPlayer.OnPreparedListener {

    private ImageButton btnPlay;
    private ImageButton btnForward;
    private ImageButton btnBackward;
    private ImageButton btnNext;
    private ImageButton btnPrevious;
    private ImageButton btndownload;
    private SeekBar qariProgressBar;
    private ProgressBar progress_download;
    private ProgressBar loading;
    private TextView surahTitleLabel;
    private TextView surahCurrentDurationLabel;
    private TextView surahTotalDurationLabel;
    /**
     * The one player shared by the buttons, the timer task and the callbacks. Next and previous
     * replace it with a new instance, so only listeners set again afterwards stay attached: the
     * completion listener is re-registered there, and the prepared listener is set in playSong.
     */
    private MediaPlayer mp;
    ImageView qariimg;
    TextView txtDownload;
    /**
     * Picture index from the "position_qaripic" extra. The switch at the end of onCreate maps 0 to
     * 19 onto qar1 to qar20, and any other value leaves the image unset.
     */
    int qaripicpostion;

    String Name_surah;
    public int Qari_pos;

    // Handler to update UI timer, progress bar etc,.
    private Handler mHandler = new Handler();

    private Utilities utils;
    /**
     * Step in milliseconds for the forward and backward buttons. Both buttons clamp the target to
     * the track's bounds instead of seeking past them.
     */
    private int seekForwardTime = 5000; // 5000 milliseconds
    private int seekBackwardTime = 5000; // 5000 milliseconds
    private int currentSongIndex = 0;
    /**
     * list holds the rows from trackDetailClass and gives each track's URL and id. playSong
     * reloads list2 from getTrackData and takes the displayed title from it at the same index.
     * Both are static, so every instance of this activity shares them.
     */
    static List<Utility> list,list2;
    DatabaseHelper db;
    /**
     * Index into list of the current track. Next and previous move it by one, and only within 0 to
     * list.size() - 1.
     */
    static int track_position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.noplaying);
        loadBannerAd();

        qariimg = findViewById(R.id.qariimg);
        btnPlay = findViewById(R.id.btnPlay);
        btnForward = findViewById(R.id.btnForward);
        btnBackward = findViewById(R.id.btnBackward);
        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);
        btndownload = findViewById(R.id.btndownload);
        qariProgressBar = findViewById(R.id.songProgressBar);
        progress_download = findViewById(R.id.bardownload);
        loading = findViewById(R.id.progressBar1);
        surahTitleLabel = findViewById(R.id.songTitle);
        txtDownload = findViewById(R.id.txtprogress);
        // Starts from an empty list, so if trackDetailClass throws below, list.size() in the log
        // is 0 instead of failing on a null list.
        list = new ArrayList<Utility>();

        // getExtras() must be non-null here, so this activity has to be started with an intent
        // carrying these three extras.
        qaripicpostion = getIntent().getExtras().getInt("position_qaripic");
        track_position = getIntent().getExtras().getInt("position_track");
        Name_surah = getIntent().getExtras().getString("Name_track");
        // initialize qariProgressBar timer label
        surahCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
        surahTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);
        surahTitleLabel.setText(Name_surah);

        // Mediaplayer
        mp = new MediaPlayer();
        utils = new Utilities();

        Qari_pos = Tracks.position_Qari;
        if (db == null) {
            db = new DatabaseHelper(this);
        }
        try {
            // A failure to create the database is only logged, so openDataBase still runs against
            // whatever copy is present.
            db.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        db.openDataBase();
        try {
            list = db.trackDetailClass();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        Log.d("category list", "" + list.size());
        db.close();

        // Listeners
        qariProgressBar.setOnSeekBarChangeListener(this); // Important
        // Needed for onCompletion to reset the controls. Without it, the player would stop
        // silently with the pause icon still showing.
        mp.setOnCompletionListener(this); // Important

        playSong(track_position);

        btnPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // check for already playing
                if (mp.isPlaying()) {
                    if (mp != null) {
                        mp.pause();
                        // Changing button image to play button
                        btnPlay.setImageResource(R.drawable.btn_play);
                    }
                } else {
                    // Resume song
                    if (mp != null) {
                        mp.start();
                        // Changing button image to pause button
                        btnPlay.setImageResource(R.drawable.btn_pause);
                    }
                }

            }
        });

        /**
         * Forward button click event Forwards song specified seconds
         * */
        btnForward.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // get current song position
                int currentPosition = mp.getCurrentPosition();
                // check if seekForward time is lesser than song duration
                if (currentPosition + seekForwardTime <= mp.getDuration()) {
                    // forward song
                    mp.seekTo(currentPosition + seekForwardTime);
                } else {
                    // forward to end position
                    mp.seekTo(mp.getDuration());
                }
            }
        });

        /**
         * Backward button click event Backward song to specified seconds
         * */
        btnBackward.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // get current song position
                int currentPosition = mp.getCurrentPosition();
                // check if seekBackward time is greater than 0 sec
                if (currentPosition - seekBackwardTime >= 0) {
                    // backward song
                    mp.seekTo(currentPosition - seekBackwardTime);
                } else {
                    // backward to starting position
                    mp.seekTo(0);
                }
            }
        });

        /**
         * Next button click event Plays next song by taking track_position +
         * 1
         * */
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A used MediaPlayer (playing, paused, preparing or completed) cannot take a new data
                // source, so it is released and a fresh one in the idle state is made for playSong.
                if (mp != null) {
                    mp.release();
                    mp = new MediaPlayer();
                    mp.setOnCompletionListener(PlayerActivity.this);
                }
                // check if next song is there or not
                if (track_position == list.size() - 1) {
                    btnNext.setEnabled(false);
                } else {
                    track_position = track_position + 1;
                    // Moving forward always leaves a track behind, so previous becomes usable
                    // again.
                    btnPrevious.setEnabled(true);
                    // Removing the pending tick before playSong posts a new one keeps a single
                    // timer chain running. Without this, each track change would add another 100
                    // ms loop.
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    Log.d("NEXT AUDIO", "" + track_position);
                    playSong(track_position);

                }
            }
        });

        /**
         * Back button click event Plays previous song by track_position - 1
         * */
        btnPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mp != null) {
                    mp.release();
                    mp = new MediaPlayer();
                    mp.setOnCompletionListener(PlayerActivity.this);
                }
                // On the first track, the button is disabled instead of wrapping to the end. As
                // with next, the player was already replaced, so playback stops.
                if (track_position == 0) {
                    btnPrevious.setEnabled(false);
                    Log.d("TRACK POSITION ", "0");
                } else {
                    track_position = track_position - 1;
                    btnNext.setEnabled(true);
                    Log.d("position is:", "" + track_position);
                    // Removed before playSong posts the tick again, for the same single-chain
                    // reason as in next.
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    playSong(track_position);

                }
            }
        });

        /*
         * Button click for downloading
         * */
        btndownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String url = list.get(track_position).getUrl();
                    // The file is named after the track id, which is the same name playSong looks
                    // for under the AlQuran folder.
                    String trackFileName = "" + list.get(track_position).getTrackId();

                    progress_download.setVisibility(View.VISIBLE);
                    btndownload.setVisibility(View.GONE);

                    // Argument 0 is the URL and argument 1 is the file name, matching the order in
                    // which doInBackground reads f_url.
                    new DownloadFile().execute(url, trackFileName);

                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });

        // The picture index comes straight from the intent. No case matches an index outside 0 to
        // 19, and no default image is set.
        switch (qaripicpostion) {
            case 0:
                qariimg.setBackgroundResource(R.drawable.qar1);
                break;

            case 1:
                qariimg.setBackgroundResource(R.drawable.qar2);
                break;
            case 2:
                qariimg.setBackgroundResource(R.drawable.qar3);
                break;

            case 3:
                qariimg.setBackgroundResource(R.drawable.qar4);
                break;
            case 4:
                qariimg.setBackgroundResource(R.drawable.qar5);
                break;

            case 5:
                qariimg.setBackgroundResource(R.drawable.qar6);
                break;
            case 6:
                qariimg.setBackgroundResource(R.drawable.qar7);
                break;

            case 7:
                qariimg.setBackgroundResource(R.drawable.qar8);
                break;
            case 8:
                qariimg.setBackgroundResource(R.drawable.qar9);
                break;

            case 9:
                qariimg.setBackgroundResource(R.drawable.qar10);
                break;
            case 10:
                qariimg.setBackgroundResource(R.drawable.qar11);
                break;

            case 11:
                qariimg.setBackgroundResource(R.drawable.qar12);
                break;
            case 12:
                qariimg.setBackgroundResource(R.drawable.qar13);
                break;

            case 13:
                qariimg.setBackgroundResource(R.drawable.qar14);
                break;
            case 14:
                qariimg.setBackgroundResource(R.drawable.qar15);
                break;

            case 15:
                qariimg.setBackgroundResource(R.drawable.qar16);
                break;
            case 16:
                qariimg.setBackgroundResource(R.drawable.qar17);
                break;

            case 17:
                qariimg.setBackgroundResource(R.drawable.qar18);
                break;
            case 18:
                qariimg.setBackgroundResource(R.drawable.qar19);
                break;

            case 19:
                qariimg.setBackgroundResource(R.drawable.qar20);
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 100 is handled. The extra "songIndex" then chooses the track to
        // play.
        if (resultCode == 100) {
            currentSongIndex = data.getExtras().getInt("songIndex");
            playSong(currentSongIndex);
        }

    }

    /**
     * Function to play a song
     * */
    public void playSong(int songIndex) {
        try {
            // list supplies the URL and list2 the title, both read at songIndex. An index past
            // either list throws IndexOutOfBoundsException, which the RuntimeException catch below
            // logs.
            String url = list.get(songIndex).getUrl();
            list2 = db.getTrackData();
            String trackFileName = "" + list.get(track_position).getTrackId();
            Log.d("Actual url is click:", "" + url);
            String surahName_ = list2.get(songIndex).getTrack();

            // Prepares path of the downloaded file
            File root = Environment.getExternalStorageDirectory();
            // The path is the external storage root plus /AlQuran/<trackId>.mp3, the same path
            // DownloadFile writes to.
            File dir = new File(root.getPath() + "/AlQuran/" + trackFileName + ".mp3");

            // For a saved file, prepare() blocks until ready, so the duration can be shown right
            // away. Download is disabled because the file already exists.
            if (dir.exists()) {
                String fullPath = root + "/AlQuran/" + trackFileName + ".mp3";
                mp.setDataSource(fullPath);
                mp.prepare();
                mp.start();
                long totalDuration = mp.getDuration();
                surahTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));
                btndownload.setEnabled(false);

            } else {
                // For a stream, prepareAsync returns at once, and onPrepared later fills the total
                // time, starts playback and hides the spinner. Until then, both labels read 00:00.
                btndownload.setEnabled(true);
                mp.setDataSource(url);
                mp.setOnPreparedListener(this);
                mp.prepareAsync();

                loading.setVisibility(View.VISIBLE);
                surahCurrentDurationLabel.setText("00:00");
                surahTotalDurationLabel.setText("00:00");
            }

            // displaying Song title
            surahTitleLabel.setText(surahName_);

            // Changing Button Image to pause image
            btnPlay.setImageResource(R.drawable.btn_pause);

            // set Progress bar values
            qariProgressBar.setProgress(0);
            // The bar runs from 0 to 100, and the timer task and onStopTrackingTouch convert
            // between it and milliseconds through utils.
            qariProgressBar.setMax(100);

            // Updating progress bar
            updateProgressBar();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Update timer on seekbar
     * */
    public void updateProgressBar() {
        // The first tick comes after 100 ms, and each tick schedules the next one itself.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Runnable that updates the timer label and progress bar
     * */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            try {
                // If the player is not in a valid state, these calls throw IllegalStateException.
                // The catch then skips the repost, which ends the timer chain.
                long totalDuration = mp.getDuration();
                long currentDuration = mp.getCurrentPosition();

                // Displaying time completed audio_playing
                surahCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));

                // Updating progress bar
                int progress = utils.getProgressPercentage(
                        currentDuration, totalDuration);
                qariProgressBar.setProgress(progress);

                // Running this thread after 100 milliseconds
                mHandler.postDelayed(this, 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Pausing the ticks while the thumb is dragged keeps the task from pulling the thumb back to
     * the playing position.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating qariProgressBar
        mHandler.removeCallbacks(mUpdateTimeTask);

    }

    /**
     * When user stops moving the qariProgressBar
     * */
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mp.getDuration();
        // Converts the thumb's 0–100 value back to milliseconds against the current total
        // duration, then seeks and restarts the ticks.
        int currentPosition = utils.progressToTimer(seekBar.getProgress(),
                totalDuration);

        // forward or backward to certain seconds
        mp.seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();
    }

    /**
     * On Song Playing completed reset the player controls to the start
     * */
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Resets the controls and rewinds to 0 without restarting, so the play button starts the
        // same track again from the beginning. The timer chain keeps running.
        btnPlay.setImageResource(R.drawable.btn_play);
        surahCurrentDurationLabel.setText("00:00");
        surahTotalDurationLabel.setText("00:00");
        qariProgressBar.setProgress(0);
        mp.seekTo(0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources. The timer callbacks are removed in onBackPressed,
        // not here.
        mp.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // stop is only called while playing. The timer is removed in both cases, so no tick
        // touches the player after the activity finishes.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
            mHandler.removeCallbacks(mUpdateTimeTask);
        }
        mHandler.removeCallbacks(mUpdateTimeTask);
        finish();
    }

    /**
     * Left empty because a drag takes effect only when the thumb is released, in
     * onStopTrackingTouch.
     */
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromTouch) {

    }

    /**
     * Background Async Task to download file
     */
    private class DownloadFile extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... f_url) {
            int count;
            HttpURLConnection conection = null;
            InputStream input = null;
            FileOutputStream output = null;
            File outputFile = null;
            String path = null;
            try {
                URL url = new URL(f_url[0]);
                Log.d("URL IS :", f_url[0]);
                String trackFileName = f_url[1];
                Log.d("MUFTI NAME IS: ", "" + f_url[1]);
                conection = (HttpURLConnection) url.openConnection();
                conection.connect();
                // The status code is only logged at the end. An error status surfaces as an
                // IOException from getInputStream, not as a check here.
                int Responce = conection.getResponseCode();

                String root = Environment.getExternalStorageDirectory() + "/AlQuran/";
                File file = new File(root);


                // Creates the AlQuran folder on first download, so the FileOutputStream below has
                // a directory to write into.
                if (!file.exists()) {
                    file.mkdirs();
                }
                // -1 when the server sends no length; only a positive length gives a percentage.
                int lengthOfFile = conection.getContentLength();
                Log.d("total size is:", "" + lengthOfFile);
                outputFile = new File(file, trackFileName + ".mp3");
                output = new FileOutputStream(outputFile);
                input = conection.getInputStream();
                // Copies in 1 KB chunks. total counts the bytes written so far for the percentage.
                byte data[] = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (lengthOfFile > 0) {
                        // total is a long, so total * 100 stays exact for large files. For
                        // example, 500,000 bytes of 2,000,000 gives 50,000,000 / 2,000,000 = 25.
                        int persentage = (int) ((total * 100) / lengthOfFile);
                        publishProgress("" + persentage);
                    }
                    output.write(data, 0, count);
                }
                // writing data to file

                output.flush();
                output.close();
                input.close();

                Log.d("Response From Serve222222r", "" + Responce);
                // path is set only after the whole body has been written, so it stays null on any
                // failure above.
                path = outputFile.getPath();

            } catch (IOException e) {
                Log.e("download", "Error: " + e);
                // An error status or a dropped connection leaves no file for playSong to take as
                // the local copy.
                if (outputFile != null) {
                    outputFile.delete();
                }
            } finally {
                // Disconnects and closes whatever was opened. A failure while closing is only
                // logged and does not change the returned path.
                try {
                    if (conection != null) {
                        conection.disconnect();
                    }
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
            }
            Log.i("Download completed", "Check Your File.");
            // onPostExecute runs whatever the outcome; a failure gives it a null path.
            return path;
        }

        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            int percntage = Integer.valueOf(progress[0]);
            progress_download.setProgress(percntage);
            txtDownload.setText(percntage + "% ");
        }

        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // Runs on the UI thread after doInBackground. It restores the download button and
            // chooses the success or failure message by whether path is null.
            progress_download.setVisibility(View.GONE);
            txtDownload.setVisibility(View.GONE);
            btndownload.setVisibility(View.VISIBLE);
            Toast.makeText(PlayerActivity.this, path != null ? R.string.downloadCompleted : R.string.downloadFailed, Toast.LENGTH_LONG).show();
            Log.d("Asyntask", "onPost execute call..");
        }


        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground. It also shows the percentage label,
            // which the click handler leaves hidden.
            btndownload.setVisibility(View.GONE);
            progress_download.setVisibility(View.VISIBLE);
            txtDownload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Registered only in playSong's streaming branch. getDuration is valid here because the
        // player has finished preparing.
        long totalDuration = mediaPlayer.getDuration();
        surahTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));
        mediaPlayer.start();
        loading.setVisibility(View.GONE);
        btnPlay.setImageResource(R.drawable.btn_pause);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.noplaying;
    }
}
