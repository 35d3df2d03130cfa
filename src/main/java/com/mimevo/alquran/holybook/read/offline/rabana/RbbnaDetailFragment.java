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
 * One pager page showing a single supplication and playing its audio. Arguments: param1 title
 * text, param2 raw audio id, param3 reference, param4 Urdu translation, param5 1-based number,
 * param6 English translation.
 */
public class RbbnaDetailFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";

    private String mParam1;
    private int mParam2;
    private String mParam3;
    private String mParam4;
    private String mParam5;
    private String mParam6;
    private ImageView imgplay;
    private ImageView imgstop;
    private ImageView shre;
    /**
     * Static, so every page shares one player. Starting audio on one page replaces the reference
     * held by another, and Playstop can halt it from anywhere.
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
     * param2 is auto-unboxed by putInt, so passing null throws NullPointerException.
     */
    public static RbbnaDetailFragment newInstance(String param1, Integer param2, String param3, String param4, String param5, String param6) {
        RbbnaDetailFragment fragment = new RbbnaDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM3, param3);
        args.putInt(ARG_PARAM2, param2);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        args.putString(ARG_PARAM6, param6);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
            mParam5 = getArguments().getString(ARG_PARAM5);
            mParam6 = getArguments().getString(ARG_PARAM6);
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
        shre = view.findViewById(R.id.shareayat);
        shre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_SUBJECT, mParam5);
                // The title and English translation are joined with no separator.
                shareintent.putExtra(Intent.EXTRA_TEXT, mParam1+mParam6);
                startActivity(Intent.createChooser(shareintent, "choose one"));

            }
        });
        imgstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                length = 0;
                // Acts only while audio is playing. After release, mp is set to null so the next
                // play builds a new player.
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
                // create a player for mParam2 and resume from length.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                    length = mp.getCurrentPosition();
                    mp.stop();
                    mp.reset();
                    mp.release();
                    mp = null;
                    imgplay.setImageResource(R.drawable.rbbnaplay);

                } else {
                    if (mp != null) mp.release();
                    // create returns a prepared player, so seekTo and start follow with no prepare
                    // call.
                    mp = MediaPlayer.create(RbnaMainActivity.context, mParam2);
                    mp.seekTo(length);
                    mp.start();
                    imgplay.setImageResource(R.drawable.rbbnapause);
                }
            }
        });
        text.setText(mParam1);
        textRef.setText(mParam3);
        urtrans.setText(mParam4);
        rabbacount.setText(mParam5);
        engtrans.setText(mParam6);


        return view;
    }

    public String getmParam1() {
        return mParam1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is true only once the view exists, so imgplay is not touched when the pager
        // calls this before onCreateView.
        if (isVisible() && !isVisibleToUser) {
            Playstop();
            imgplay.setImageResource(R.drawable.rbbnaplay);
        }
    }
    /**
     * Static so the activity can stop playback on back press without holding a page reference.
     * Does nothing while paused or idle.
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
        super.onPause();
    }
}
