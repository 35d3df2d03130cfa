/*
 * Loads the track rows from the audio database on create and lists their names. A tap starts the
 * player with the qari's grid position, the tapped row index and the track name. The qari position
 * comes from the "position_qari" extra and is stored in the static field before any tap can read
 * it.
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mimevo.alquran.holybook.read.offline.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The tracks of the qari tapped in QariList. A tap plays the track in PlayerActivity.
 */
public class Tracks extends Activity implements AdapterView.OnItemClickListener {

    // PlayerActivity reads the qari's grid position from here.
    public static int position_Qari;
    /**
     * Row indexes match list item indexes, so onItemClick maps a tapped position straight back to
     * its row.
     */
    List<Utility> trackList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tracks);
        // Falls back to 0 when the extra is missing.
        position_Qari = getIntent().getIntExtra("position_qari", 0);
        setTitle(getIntent().getStringExtra("Name_qari"));

        DatabaseHelper helper = new DatabaseHelper(this);
        // If creating or reading the database fails, the error is only logged and trackList stays
        // empty, so the screen shows an empty list.
        try {
            helper.createDatabase();
            trackList = helper.getTrackData();
            helper.close();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        List<String> names = new ArrayList<>();
        for (Utility track : trackList) {
            names.add(track.getTrack());
        }
        ListView listView = findViewById(R.id.trackList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("position_qaripic", position_Qari);
        intent.putExtra("position_track", position);
        intent.putExtra("Name_track", trackList.get(position).getTrack());
        startActivity(intent);
    }
}
