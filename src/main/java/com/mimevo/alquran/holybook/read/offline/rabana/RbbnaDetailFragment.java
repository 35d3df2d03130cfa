/*
 * newInstance packs the page's texts and audio id into a Bundle, onCreate copies them into the m
 * fields, and onCreateView binds them to the text views and wires up the share, play and stop
 * buttons. Playback uses the static mp, which every page shares, so at most one player is held
 * across all pages. Playstop is static so the hosting activity can stop playback without a
 * fragment instance. length keeps the resume offset between play taps, for this page only.
 */
package com.mimevo.alquran.holybook.read.offline.rabana;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mimevo.alquran.holybook.read.offline.R;

/**
 * One pager page showing a single supplication and playing its audio. Arguments: the title
 * text, the raw audio id, the reference, the Urdu translation, the 1-based number and the English
 * translation.
 */
public class RbbnaDetailFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_AUDIO_ID = "audioId";
    private static final String ARG_REFERENCE = "reference";
    private static final String ARG_URDU = "urdu";
    private static final String ARG_COUNT = "count";
    private static final String ARG_ENGLISH = "english";

    private String mTitle;
    private int mAudioId;
    private String mReference;
    private String mUrdu;
    private String mCount;
    private String mEnglish;
    private ImageView imgplay;
    private ImageView imgstop;
    private ImageView share;
    /**
     * Because mp is static, a page that starts playing releases whatever player another page left
     * in it.
     */
    public static MediaPlayer mp;
    /**
     * Playback offset in milliseconds, saved when the play button pauses. The next start seeks
     * here; the stop button sets it back to the start.
     */
    int length = 0;
    TextView engtrans;
    TextView urtrans;
    TextView text;
    TextView textRef;
    TextView rabbacount;

    public RbbnaDetailFragment() {
    }

    private int position = 0;

    /**
     * audioId is auto-unboxed by putInt, so passing null throws NullPointerException.
     */
    public static RbbnaDetailFragment newInstance(String title, Integer audioId, String reference, String urdu, String count, String english) {
        RbbnaDetailFragment fragment = new RbbnaDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_REFERENCE, reference);
        args.putInt(ARG_AUDIO_ID, audioId);
        args.putString(ARG_URDU, urdu);
        args.putString(ARG_COUNT, count);
        args.putString(ARG_ENGLISH, english);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the text fields stay null and mAudioId stays 0.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mAudioId = getArguments().getInt(ARG_AUDIO_ID);
            mReference = getArguments().getString(ARG_REFERENCE);
            mUrdu = getArguments().getString(ARG_URDU);
            mCount = getArguments().getString(ARG_COUNT);
            mEnglish = getArguments().getString(ARG_ENGLISH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rbbna_detail, container, false);
        text = view.findViewById(R.id.titlerbn);
        textRef = view.findViewById(R.id.textReference);
        urtrans = view.findViewById(R.id.urtrans);
        engtrans = view.findViewById(R.id.engtrans);
        rabbacount = view.findViewById(R.id.rabbacount);
        imgplay = view.findViewById(R.id.playayat);
        imgstop = view.findViewById(R.id.stpayat);
        share = view.findViewById(R.id.shareayat);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_SUBJECT, mCount);
                // The shared text is the title followed directly by the English translation, with
                // no separator; the number string becomes the subject.
                shareintent.putExtra(Intent.EXTRA_TEXT, mTitle+mEnglish);
                startActivity(Intent.createChooser(shareintent, "choose one"));

            }
        });
        imgstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // length is reset even when nothing is playing, so the next play tap starts from
                // the beginning.
                length = 0;
                // The stop button acts only on a playing player; a player that has reached its end
                // is left for the play button to release.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                    mp.stop();
                    mp.reset();
                    mp.release();
                    mp = null;
                    imgplay.setImageResource(R.drawable.rbbnaplay);
                }

            }
        });

        imgplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle: while playing, save the position and release the player. Otherwise
                // create a player for mAudioId and resume from length.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                    // The position is read before release, because a released player can no longer
                    // report it; for example, pausing 5000 ms in stores 5000, and the next tap
                    // seeks there.
                    length = mp.getCurrentPosition();
                    mp.stop();
                    mp.reset();
                    mp.release();
                    mp = null;
                    imgplay.setImageResource(R.drawable.rbbnaplay);

                } else {
                    // This branch also runs when mp holds a clip that finished on its own. That
                    // player is released, and a new one resumes from length, which still holds the
                    // last paused offset.
                    if (mp != null) mp.release();
                    // The player is created from the static RbnaMainActivity.context rather than
                    // from this fragment's context.
                    mp = MediaPlayer.create(RbnaMainActivity.context, mAudioId);
                    mp.seekTo(length);
                    mp.start();
                    imgplay.setImageResource(R.drawable.rbbnapause);
                }
            }
        });
        text.setText(mTitle);
        textRef.setText(mReference);
        urtrans.setText(mUrdu);
        rabbacount.setText(mCount);
        engtrans.setText(mEnglish);


        return view;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is true only while the fragment is added and its view is attached, so
        // imgplay is already bound when it is used here.
        if (isVisible() && !isVisibleToUser) {
            Playstop();
            imgplay.setImageResource(R.drawable.rbbnaplay);
        }
    }
    /**
     * Releases and clears the shared player only while it is playing; a player that has reached
     * its end stays referenced in mp.
     */
    public static void Playstop(){
        if (mp != null && mp.isPlaying()) {
            mp.pause();
            mp.stop();
            mp.release();
            mp = null;


        }
    }
    @Override
    public void onPause() {
        // Nothing beyond super runs here, so pausing the fragment leaves playback going.
        super.onPause();
    }
}
