/*
 * Plays recitation audio for one page: the first text plays one clip, and the second starts a
 * four-clip chain that moves on through nested completion listeners. All stopping goes through mp,
 * which is released and set to null by the next tap, by setUserVisibleHint(false) and by onPause.
 * Whichever of these runs second finds null and does nothing.
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mimevo.alquran.holybook.read.offline.R;

/**
 * Page with two tappable texts that each play a recitation. The clip playing, held in mp, is stopped
 * by a new tap, by hiding the page or by onPause.
 */
public class Twenty_Four extends Fragment   implements View.OnClickListener{


    TextView one,two;
    /**
     * mp1, mp2 and mp3 each point at the same player as mp while their part of the chain plays. No
     * stop path reads them, so they can still refer to a player that has been released.
     */
    MediaPlayer mp,mp1,mp2,mp3;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.page_twentyfour,container,false);

        one=view.findViewById(R.id.Allahhuakbar6);
        two=view.findViewById(R.id.tashhud);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        return view;
    }

    public static Twenty_Four newInstance() {
        return new Twenty_Four();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.Allahhuakbar6:
                // Releasing the old player before creating a new one keeps two clips from
                // overlapping and frees its native resources.
                if (mp != null) {
                    mp.stop();
                    mp.release();
                    mp = null;
                }
                mp = new MediaPlayer();
                // MediaPlayer.create returns a player that is already prepared, so start() can
                // follow without a call to prepare().
                mp = MediaPlayer.create(getActivity(), R.raw.allahhoakber6);
                mp.start();
                break;

            case R.id.tashhud:
                if (mp != null) {
                    mp.stop();
                    mp.release();
                    mp = null;
                }

                mp = new MediaPlayer();
                mp = MediaPlayer.create(getActivity(), R.raw.tashahud);
                mp.start();
                // Play the remaining tashahud parts one after another
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The order is tashahud, tashahud1, tashahud3, then tashahud4. Each later
                        // clip is also held in mp, so the tap, visibility and pause handlers stop it.
                        mp1 = new MediaPlayer();
                        mp = mp1 = MediaPlayer.create(getActivity(), R.raw.tashahud1);
                        mp1.start();
                        // The finished player is released only after mp has moved to the next one,
                        // so the stop paths never call stop on a released player.
                        mediaPlayer.release();
                        mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mp2=new MediaPlayer();
                                mp = mp2=MediaPlayer.create(getActivity(),R.raw.tashahud3);
                                mp2.start();
                                mediaPlayer.release();
                                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        mp3=new MediaPlayer();
                                        mp = mp3=MediaPlayer.create(getActivity(),R.raw.tashahud4);
                                        mp3.start();
                                        // tashahud4 sets no completion listener, so the chain ends
                                        // here with mp still holding the finished player until a
                                        // tap, hide or pause releases it.
                                        mediaPlayer.release();

                                    }
                                });

                            }
                        });

                    }
                });
                break;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only hiding stops playback; becoming visible again starts nothing.
        if (!isVisibleToUser)
        {

            if (mp!=null)
            {
                mp.stop();
                mp.release();
                mp=null;
            }
        }
    }

    @Override
    public void onPause() {
        if (mp!=null)
        {  mp.stop();
            mp.release();
            mp=null;
        }
        super.onPause();
    }
}
